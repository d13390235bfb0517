// Stands for AppCompat's internal list popup window (ListPopupWindow), holding the drop-down list
// that its item-selected listener unhides.
package widget;

public class ListPopup {
    public DropDownList dropDownList;
}
