package bank;

import jsc.kit.wheel.base.WheelItem;

/**
 * One entry of a bank, account type or currency picker: the text it shows.
 */
public class BankItem implements WheelItem {

    private final String name;

    public BankItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return name;
    }
}
