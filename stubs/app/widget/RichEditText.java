// Stands for AndroidX's content-receiving EditText (AppCompatEditText with an OnReceiveContentListener):
// its input connection passes IME content commits to ActionHandler.onCommitContent.
package app.widget;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import app.input.ContentCommitConnection;
import app.ui.ActionHandler;
import app.view.ReceivedContent;

public class RichEditText extends AppCompatEditText {
    /** Sees offered content first; what it returns (null for all taken) goes to the default handling. */
    public ContentListener contentListener;

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : new ContentCommitConnection(connection, new ActionHandler(this, 0));
    }

    /** Default handling: the text of each clip item is inserted at the selection. Returns null (all taken). */
    public ReceivedContent receiveDefault(ReceivedContent content) {
        Editable text = getText();
        for (int i = 0; i < content.clip.getItemCount(); i++) {
            ClipData.Item item = content.clip.getItemAt(i);
            CharSequence value = item.getText() != null ? item.getText() : item.getUri() != null ? item.getUri().toString() : null;
            if (value != null && text != null) {
                text.replace(Math.max(getSelectionStart(), 0), Math.max(getSelectionEnd(), 0), value);
            }
        }
        return null;
    }

    public interface ContentListener {
        ReceivedContent onReceiveContent(View view, ReceivedContent content);
    }
}
