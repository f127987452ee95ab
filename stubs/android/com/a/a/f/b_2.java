// Stand-in for the option picker library (Android-PickerView, obfuscated names): the picker, shown as a
// single-choice android.app.AlertDialog (a new one per show).
package com.a.a.f;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.a.a.d.e;

import java.util.List;

public class b_2 {

    private final Context context;
    private final e listener;
    private final String cancelText;
    private final String submitText;
    private String title;
    private CharSequence[] texts = new CharSequence[0];
    private int selected;

    public b_2(Context context, e listener, String cancelText, String submitText) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    /** Sets the title. */
    public void a(String title) {
        this.title = title;
    }

    /** Sets the items; a com.contrarywind.b.a_2 shows its picker text, anything else its toString(). */
    public void a(List items) {
        texts = new CharSequence[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof com.contrarywind.b.a_2
                    ? ((com.contrarywind.b.a_2) item).getPickerViewText() : String.valueOf(item);
        }
    }

    /** Sets the item selected when shown. */
    public void b(int selectedIndex) {
        selected = selectedIndex;
    }

    /** Shows the picker; the submit button reports the checked item as options1. */
    public void d() {
        final int[] checked = {selected >= 0 && selected < texts.length ? selected : -1};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(texts, checked[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && checked[0] >= 0) listener.a(checked[0], 0, 0, null);
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }
}
