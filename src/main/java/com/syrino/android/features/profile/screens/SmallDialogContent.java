/*
 * Stateless composable content, shared through the single INSTANCE, that builds the cover photo
 * SmallDialog once per composition position and draws it.
 * CoverPhotoDialogKt.createCoverPhotoDialog creates the dialog with a ChatCallbackDispatcher and
 * stores it in the composer's remembered slot. Later recompositions reuse that instance instead of
 * building a new one.
 */
package com.syrino.android.features.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.syrino.android.ui.dialogs.compose.SmallDialog;

import chat.compose.conversation.ChatCallbackDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmallDialogContent implements Function2 {
    public static final SmallDialogContent INSTANCE = new SmallDialogContent();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        if ((($changed & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1511358022, $changed, -1, "com.syrino.android.features.profile.screens.ComposableSingletons$CoverPhotoDialogKt.lambda-1.<anonymous> (CoverPhotoDialog.kt:225)");
            }

            // The replace group keys the remembered slot. The Empty sentinel marks the first
            // composition, so the dialog is created and stored only then.
            $composer.startReplaceGroup(-670011819);
            Object rememberedDialog = $composer.rememberedValue();
            if (rememberedDialog == Composer.Companion.getEmpty()) {
                rememberedDialog = CoverPhotoDialogKt.createCoverPhotoDialog(new ChatCallbackDispatcher(29));
                $composer.updateRememberedValue(rememberedDialog);
            }

            SmallDialog smallDialog = (SmallDialog)rememberedDialog;
            $composer.endReplaceGroup();
            smallDialog.Content($composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
