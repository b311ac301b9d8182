// Stand-in for the BoomMenu library's button place layouts: only the five-button row the app uses.
package com.nightonke.boommenu;

public enum ButtonPlaceEnum {
    ROW_5(5);

    private final int buttonNumber;

    ButtonPlaceEnum(int buttonNumber) {
        this.buttonNumber = buttonNumber;
    }

    public int buttonNumber() {
        return buttonNumber;
    }
}
