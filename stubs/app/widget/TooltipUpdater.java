// Stands for the library's hook that refreshes an icon's tooltip after its description changes.
package app.widget;

public interface TooltipUpdater {
    void updateTooltip();
}
