package app.selection

/** A row of the space selection lists (a space that a post can go to). */
interface SpaceItem
