// Stand-in for the wheel view library (contrarywind WheelView, obfuscated names): an item that names its picker text.
package com.contrarywind.b;

public interface a_2 {
    String getPickerViewText();
}
