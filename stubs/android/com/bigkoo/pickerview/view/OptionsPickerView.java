// Stand-in for the option picker library (Android-PickerView): the picker, shown as a
// single-choice android.app.AlertDialog (a new one per show).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String cancelText;
    private final String submitText;
    private String title;
    private CharSequence[] texts = new CharSequence[0];
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText, String submitText) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    /** Sets the items; an IPickerViewData shows its picker text, anything else its toString(). */
    public void setPicker(List items) {
        texts = new CharSequence[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
    }

    public void setSelectOptions(int selectedIndex) {
        selected = selectedIndex;
    }

    /** Shows the picker; the submit button reports the checked item as options1. */
    public void show() {
        // With no valid selection nothing is checked, so submit reports nothing, whereas the
        // library's wheel always holds a current item that submit reports.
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
                        // Always reports 0 and 0 for the second and third wheels and a null view,
                        // whereas the library passes the picked index of each wheel and the
                        // clicked submit button.
                        if (listener != null && checked[0] >= 0) listener.onOptionsSelect(checked[0], 0, 0, null);
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }
}
