// Stand-in for Android-PickerView 4.1.x (com.contrarywind:Android-PickerView): up to three linked
// wheels, where the second lists the children of the first's item and the third those of the
// second's.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel(options.labels[0]);
        wheel2 = addWheel(options.labels[1]);
        wheel3 = addWheel(options.labels[2]);
        wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wheel2.setCurrentItem(0);
                fillLinked();
            }
        });
        wheel2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wheel3.setCurrentItem(0);
                fillLinked();
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel1.setItems(options1Items);
        fillLinked();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        fillLinked();
        wheel2.setCurrentItem(option2);
        fillLinked();
        wheel3.setCurrentItem(option3);
    }

    /**
     * Refills the second and third wheels from the current selection; a level with no data is hidden.
     */
    private void fillLinked() {
        int i1 = wheel1.getCurrentItem();
        List<T> second = options2Items != null && i1 < options2Items.size() ? options2Items.get(i1) : null;
        wheel2.setItems(second);
        wheel2.setVisibility(second == null ? View.GONE : View.VISIBLE);
        int i2 = wheel2.getCurrentItem();
        List<T> third = options3Items != null && i1 < options3Items.size() && options3Items.get(i1) != null
                && i2 < options3Items.get(i1).size() ? options3Items.get(i1).get(i2) : null;
        wheel3.setItems(third);
        wheel3.setVisibility(third == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Hands the three selected positions to the listener.
     */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(),
                    wheel3.getCurrentItem(), null);
        }
    }
}
