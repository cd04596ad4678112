/*
 * Exposes a chip's virtual accessibility children. l reports id 0 in every case and id 1 only when
 * the chip and its drawable pass three checks, and o fills the node for a given id. Id 1 gets a
 * content description, bounds computed from the chip, one added action and the chip's enabled
 * state. Any other id gets an empty description and the fixed Chip.G bounds.
 */
package app.chip.a11y;

import app.chip.a11y.e_2;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.evvatra.brariren.tv.R;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends k4.a_2 {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList virtualViewIds) {
        virtualViewIds.add(0);
        Chip chip = this.chip;
        if (chip.c()) {
            e_2 chipDrawable = chip.o;
            // Id 1 is added only when the drawable is present, its U flag is set and chip.r is
            // non-null; otherwise only id 0 exists.
            if (chipDrawable != null && chipDrawable.U && chip.r != null) {
                virtualViewIds.add(1);
            }
        }
    }

    @Override
    public final void o(int virtualViewId, e4.d_2 node) {
        // Ids other than 1 carry no text of their own, so they cannot be announced separately from
        // the chip.
        if (virtualViewId != 1) {
            node.a.setContentDescription("");
            node.a.setBoundsInParent(Chip.G);
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            node.a.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            node.a.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, text).trim());
        }
        Rect closeIconBounds = Chip.a(chip);
        AccessibilityNodeInfo accessibilityNodeInfo = node.a;
        accessibilityNodeInfo.setBoundsInParent(closeIconBounds);
        node.b(e4.c_2.e);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
