package fisk.chipcloud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.List;

// Stand-in for ChipCloud: adds a checkable chip for each item, labelled with its toString(), to
// the layout given, and tells the listener when a tap checks or unchecks one.
public class ChipCloud {

    /**
     * Only multi is defined in this stub, while the library's SelectMode also offers single,
     * required and none, so here every chip is checked and unchecked on its own.
     */
    public enum SelectMode { multi }

    private final Context context;
    private final ViewGroup layout;
    private final ChipCloudConfig config;
    private ChipListener listener;
    private int chipCount;

    public ChipCloud(Context context, ViewGroup layout, ChipCloudConfig config) {
        this.context = context;
        this.layout = layout;
        this.config = config;
    }

    public void addChips(List<?> items) {
        for (Object item : items) {
            addChip(String.valueOf(item));
        }
    }

    public void setListener(ChipListener listener) {
        this.listener = listener;
    }

    private void addChip(String label) {
        int index = chipCount++;
        float density = context.getResources().getDisplayMetrics().density;
        CheckBox chip = new CheckBox(context);
        chip.setButtonDrawable(null);
        chip.setText(label);
        chip.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        paint(chip, density);
        chip.setOnClickListener(view -> {
            paint(chip, density);
            if (listener != null) {
                listener.chipCheckedChange(index, chip.isChecked(), true);
            }
        });
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
        layout.addView(chip, params);
    }

    private void paint(CheckBox chip, float density) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * density);
        background.setColor(chip.isChecked() ? config.checkedChipColor : config.uncheckedChipColor);
        chip.setBackground(background);
        chip.setTextColor(chip.isChecked() ? config.checkedTextColor : config.uncheckedTextColor);
    }
}
