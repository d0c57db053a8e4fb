package fisk.chipcloud;

// Stand-in for ChipCloud's ChipListener: told when a chip is checked or unchecked.
public interface ChipListener {

    void chipCheckedChange(int index, boolean checked, boolean userClick);
}
