// Stand-in for the option picker library (Android-PickerView, obfuscated names): option chosen callback.
package com.a.a.d;

import android.view.View;

public interface e {
    void a(int options1, int options2, int options3, View v);
}
