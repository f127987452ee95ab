// Stand-in for the wheel view library (contrarywind WheelView): an item that names its picker text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
