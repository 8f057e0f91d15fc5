/*
 * Holds the label for one button; two items are equal exactly when their text strings are equal.
 */
package app.floating;


public final class ButtonItem {

    public final String text;

    public ButtonItem(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {

        if (this != o) {
            if (o instanceof ButtonItem) {
                ButtonItem instance = (ButtonItem) o;
                // This call and hashCode both rely on text being non-null; a null text throws.
                if (this.text.equals(instance.text)) {
                    return true;
                }

            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ButtonItem(text=" + this.text + ", strokeColor=null)";
    }
}
