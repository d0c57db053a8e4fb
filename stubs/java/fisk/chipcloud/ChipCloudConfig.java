package fisk.chipcloud;

// Stand-in for ChipCloud's ChipCloudConfig: the select mode and the colours of the chips.
public class ChipCloudConfig {

    int checkedChipColor;
    int checkedTextColor;
    int uncheckedChipColor;
    int uncheckedTextColor;

    // Multi is the only mode: each chip is checked on its own.
    public ChipCloudConfig selectMode(ChipCloud.SelectMode selectMode) {
        return this;
    }

    public ChipCloudConfig checkedChipColor(int color) {
        checkedChipColor = color;
        return this;
    }

    public ChipCloudConfig checkedTextColor(int color) {
        checkedTextColor = color;
        return this;
    }

    public ChipCloudConfig uncheckedChipColor(int color) {
        uncheckedChipColor = color;
        return this;
    }

    public ChipCloudConfig uncheckedTextColor(int color) {
        uncheckedTextColor = color;
        return this;
    }
}
