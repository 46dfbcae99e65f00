/*
 * Checks ConsoleCommandConsumer on the debug console by index. Index 0 focuses the console and
 * moves the cursor to the end, 1 focuses it and shows the soft keyboard, and other indices paste
 * the clipboard text at the cursor. Each test starts with the console showing help and the cursor
 * at 0.
 */
package app.debug.clicks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.features.debug.console.screens.DebugConsoleFragment
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ConsoleCommandConsumerTest : OnMainActivity() {
    private val fragment = DebugConsoleFragment()
    /**
     * Indices 1 and 2 accept this icon gutter, while index 0 rejects it.
     */
    private val icon = IconGutterModel("icon", 0, MNString.EMPTY)

    @Before
    fun start() {
        fragment.show()
        fragment.console.setText("help")
        // With the cursor at 0, both the move to the end in the first test and the paste position
        // in the last one can be seen.
        fragment.console.setSelection(0)
    }

    @Test
    fun zeroFocusesTheConsoleAtItsEnd() {
        ConsoleCommandConsumer(fragment, 0).acceptThrows(TextGutterModel("end", MNString.EMPTY))
        assertTrue(fragment.console.hasFocus())
        // 4 is the length of help, so the cursor sits after its last letter.
        assertEquals(4, fragment.console.selectionStart)
        // Index 0 casts its argument to a text gutter model, so an icon gutter throws
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { ConsoleCommandConsumer(fragment, 0).acceptThrows(icon) }
    }

    @Test
    fun oneShowsTheKeyboardForTheConsole() {
        ConsoleCommandConsumer(fragment, 1).acceptThrows(icon)
        assertTrue(fragment.console.hasFocus())
        val keyboard = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Robolectric's shadow input method manager records whether the soft input was shown.
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun otherIndexesPasteTheClipboardAtTheCursor() {
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "ls "))
        ConsoleCommandConsumer(fragment, 2).acceptThrows(icon)
        // The clipboard's "ls " goes in at cursor 0, before help, giving "ls help".
        assertEquals("ls help", fragment.console.text.toString())
        assertTrue(fragment.console.hasFocus())
    }
}
