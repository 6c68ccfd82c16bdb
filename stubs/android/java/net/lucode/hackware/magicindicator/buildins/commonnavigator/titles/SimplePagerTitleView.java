// Stand-in for MagicIndicator (not served by any registry): a title that is a
// TextView, in its normal colour or, while its page is selected, in its selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    private int mNormalColor;
    private int mSelectedColor;
    private boolean mSelected;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        mNormalColor = getCurrentTextColor();
        mSelectedColor = mNormalColor;
    }

    /**
     * In the library a new colour shows only at the next onSelected or onDeselected; this stub
     * repaints at once when the state matches.
     */
    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        if (!mSelected) {
            setTextColor(normalColor);
        }
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        if (mSelected) {
            setTextColor(selectedColor);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mSelected = true;
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mSelected = false;
        setTextColor(mNormalColor);
    }
}
