package app.callbacks.actions;

import com.syrino.android.app.callbacks.MNAction;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.data.models.User;
import com.syrino.android.features.chat.fragments.ConversationListFragment;
import com.syrino.android.features.feed.screens.BaseFeedFragment;
import com.syrino.android.features.webui.screens.WebFragment;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import timber.log.Timber;

/**
 * Serializable action wrapping a function; serializing it succeeds only if the function object is
 * serializable too.
 */
public final class CallbackAction implements MNAction, Serializable {
    public final Function0 function;
    public final int kind;

    public CallbackAction(Function0 function0, int kind) {
        this.kind = kind;
        this.function = function0;
    }

    public final void runThrows() {
        // Every kind invokes the function exactly once; they differ only in kind 6, which also
        // logs.
        switch (kind) {
            case 0:
                function.invoke();
                break;
            case 1: {
                WebFragment.Companion companion = WebFragment.Companion;
                function.invoke();
                break;
            }
            case 2: {
                WebFragment.Companion companion = WebFragment.Companion;
                function.invoke();
                break;
            }
            case 3: {
                WebFragment.Companion companion = WebFragment.Companion;
                function.invoke();
                break;
            }
            case 4: {
                WebFragment.Companion companion = WebFragment.Companion;
                function.invoke();
                break;
            }
            case 5: {
                AppUtil util = AppUtil.INSTANCE;
                function.invoke();
                break;
            }
            case 6: {
                int stable = ConversationListFragment.$stable;
                function.invoke();
                // Logged only after invoke returns, so an exception skips the message and reaches
                // the caller of runThrows.
                Timber.Forest.d("Successfully updated user Private Chat settings.");
                break;
            }
            case 7: {
                int stable = BaseFeedFragment.$stable;
                function.invoke();
                break;
            }
            default: {
                User.Companion companion = User.Companion;
                function.invoke();
            }
        }
    }
}
