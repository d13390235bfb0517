/*
 * Wraps an InputConnection so that committed rich content goes first to an ActionHandler. The
 * wrapped connection receives the commit only when the handler declines it.
 */
package app.input;

import shared.ValueHolder;
import app.ui.ActionHandler;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final ActionHandler callback;

    public ContentCommitConnection(InputConnection target, ActionHandler actionHandler) {
        // Passing false makes the wrapper immutable, so its target can't be replaced later.
        super(target, false);
        callback = actionHandler;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // The handler gets a wrapped content info only on API 25 and newer with non-null info;
        // otherwise it gets null.
        ValueHolder api = inputContentInfo != null && Build.VERSION.SDK_INT >= 25 ? new ValueHolder(new InputContentInfoWrapper(inputContentInfo), 10) : null;
        boolean isHandled = callback.onCommitContent(api, flags, opts);
        return isHandled || super.commitContent(inputContentInfo, flags, opts);
    }
}
