/*
 * Holds typed references to a ConstraintLayout root and forty-six of its descendants: four image
 * views, twenty-one Material buttons, twenty text views and one plain view. The static bind method
 * looks each one up by resource ID in alphabetical order of ID name. It stops at the first one
 * that is absent and throws with its resource name; otherwise it hands all forty-six, by position,
 * to the private constructor. The root is cast only when the holder is built and is exposed
 * through getRoot; there is no public container field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.az.launchernoki.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind
 * and never change afterwards.
 */
public final class KeyboardLayoutBinding {
    private final ConstraintLayout rootView;

    /**
     * These two buttons come from mCV IDs like the ten numbered buttons, while the other nine
     * buttons use mBtn IDs. All of them are typed MaterialButton, so the layout must declare each
     * as MaterialButton or a subclass.
     */
    public final MaterialButton bottomLeftButton;
    public final MaterialButton bottomRightButton;

    public final MaterialButton callButton;

    public final TextView abcText;

    public final MaterialButton controlBottomButton;

    public final MaterialButton controlLeftButton;

    public final MaterialButton controlRightButton;

    /**
     * The only field typed as a plain View, filled from vCenterControlKB, which is the last ID
     * bind looks up.
     */
    public final View centerControlView;

    public final MaterialButton controlTopButton;

    public final TextView defText;

    /**
     * Holds an ImageView despite the btn prefix. The constructor fills it from the parameter
     * flashNightIcon, which bind finds under R.id.ivFlashNightKB.
     */
    public final ImageView btnFlash;

    public final MaterialButton functionTopLeftButton;

    public final MaterialButton functionTopRightButton;

    public final TextView ghiText;

    public final TextView hashTagText;

    public final TextView jklText;

    public final MaterialButton lockButton;

    public final TextView mnoText;

    /**
     * One of four ImageView fields, with btnFlash, spaceIcon and symbolsIcon. All four are looked
     * up before any button, so a missing icon is reported ahead of any missing button.
     */
    public final ImageView musicOffIcon;

    /**
     * Buttons exist for 0 to 9, but the numbered text views under tvNubNKB cover only 1 to 9. The
     * zero key's text is number0Text, found under tvNumber0KB.
     */
    public final MaterialButton nub0Button;

    public final MaterialButton nub1Button;

    public final TextView nub1Text;

    public final MaterialButton nub2Button;

    public final TextView nub2Text;

    public final MaterialButton nub3Button;

    public final TextView nub3Text;

    public final MaterialButton nub4Button;

    public final TextView nub4Text;

    public final MaterialButton nub5Button;

    public final TextView nub5Text;

    public final MaterialButton nub6Button;

    public final TextView nub6Text;

    public final MaterialButton nub7Button;

    public final TextView nub7Text;

    public final MaterialButton nub8Button;

    public final TextView nub8Text;

    public final MaterialButton nub9Button;

    public final TextView nub9Text;

    public final TextView number0Text;

    public final MaterialButton okButton;

    public final TextView pqrsText;

    public final TextView starSymbolText;

    public final ImageView spaceIcon;

    public final ImageView symbolsIcon;

    public final TextView tuvText;

    public final TextView wxyzText;

    /**
     * Takes rootView, then the views grouped by type: image views, buttons, text views, then the
     * plain view, which is not the field order. Most neighbouring parameters share a type, so a
     * swap in the call from bind would compile and bind the wrong view. The parameter list and
     * that call have to change together.
     */
    private KeyboardLayoutBinding(ConstraintLayout rootView, ImageView flashNightIcon, ImageView musicOffIcon, ImageView spaceIcon, ImageView symbolsIcon, MaterialButton callButton, MaterialButton controlBottomButton, MaterialButton controlLeftButton, MaterialButton controlRightButton, MaterialButton controlTopButton, MaterialButton functionTopLeftButton, MaterialButton functionTopRightButton, MaterialButton lockButton, MaterialButton okButton, MaterialButton bottomLeftButton, MaterialButton bottomRightButton, MaterialButton nub0Button, MaterialButton nub1Button, MaterialButton nub2Button, MaterialButton nub3Button, MaterialButton nub4Button, MaterialButton nub5Button, MaterialButton nub6Button, MaterialButton nub7Button, MaterialButton nub8Button, MaterialButton nub9Button, TextView abcText, TextView defText, TextView ghiText, TextView hashTagText, TextView jklText, TextView mnoText, TextView nub1Text, TextView nub2Text, TextView nub3Text, TextView nub4Text, TextView nub5Text, TextView nub6Text, TextView nub7Text, TextView nub8Text, TextView nub9Text, TextView number0Text, TextView pqrsText, TextView starSymbolText, TextView tuvText, TextView wxyzText, View centerControlView) {
        this.rootView = rootView;
        this.abcText = abcText;
        this.bottomLeftButton = bottomLeftButton;
        this.bottomRightButton = bottomRightButton;
        this.callButton = callButton;
        this.centerControlView = centerControlView;
        this.controlBottomButton = controlBottomButton;
        this.controlLeftButton = controlLeftButton;
        this.controlRightButton = controlRightButton;
        this.controlTopButton = controlTopButton;
        this.defText = defText;
        // The only assignment here whose field name differs from its parameter name.
        this.btnFlash = flashNightIcon;
        this.functionTopLeftButton = functionTopLeftButton;
        this.functionTopRightButton = functionTopRightButton;
        this.ghiText = ghiText;
        this.hashTagText = hashTagText;
        this.jklText = jklText;
        this.lockButton = lockButton;
        this.mnoText = mnoText;
        this.musicOffIcon = musicOffIcon;
        this.nub0Button = nub0Button;
        this.nub1Button = nub1Button;
        this.nub1Text = nub1Text;
        this.nub2Button = nub2Button;
        this.nub2Text = nub2Text;
        this.nub3Button = nub3Button;
        this.nub3Text = nub3Text;
        this.nub4Button = nub4Button;
        this.nub4Text = nub4Text;
        this.nub5Button = nub5Button;
        this.nub5Text = nub5Text;
        this.nub6Button = nub6Button;
        this.nub6Text = nub6Text;
        this.nub7Button = nub7Button;
        this.nub7Text = nub7Text;
        this.nub8Button = nub8Button;
        this.nub8Text = nub8Text;
        this.nub9Button = nub9Button;
        this.nub9Text = nub9Text;
        this.number0Text = number0Text;
        this.okButton = okButton;
        this.pqrsText = pqrsText;
        this.starSymbolText = starSymbolText;
        this.spaceIcon = spaceIcon;
        this.symbolsIcon = symbolsIcon;
        this.tuvText = tuvText;
        this.wxyzText = wxyzText;
    }

    /**
     * Returns the root given to bind, already cast to ConstraintLayout when the holder was built.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Every ID below must exist under the root with a matching view type. The generic lookup
     * result is cast to each local's declared type, so a view of the wrong type throws
     * ClassCastException at its own assignment. If the root is not a ViewGroup,
     * ViewBindings.findChildViewById returns null and the first lookup already breaks out. A
     * ViewGroup that is not a ConstraintLayout passes every lookup and fails only at the cast in
     * the return.
     */
    public static KeyboardLayoutBinding bind(View rootView) {
        int id;
        // Each of the forty-six steps sets id before searching. When a search returns null and
        // breaks, id is left on that view and every later lookup is skipped.
        missingId: {
            // IDs are searched in alphabetical order: iv, then mBtn, then mCV, then tv, then v.
            // The reported ID is therefore the alphabetically first missing one; with both
            // ivSpaceKB and tvAbcKB absent, only ivSpaceKB is named.
            id = R.id.ivFlashNightKB;
            ImageView flashNightIcon = ViewBindings.findChildViewById(rootView, id);
            if (flashNightIcon == null) {
                break missingId;
            }

            id = R.id.ivMusicOffKB;
            ImageView musicOffIcon = ViewBindings.findChildViewById(rootView, id);
            if (musicOffIcon == null) {
                break missingId;
            }

            id = R.id.ivSpaceKB;
            ImageView spaceIcon = ViewBindings.findChildViewById(rootView, id);
            if (spaceIcon == null) {
                break missingId;
            }

            id = R.id.ivSymbolsKB;
            ImageView symbolsIcon = ViewBindings.findChildViewById(rootView, id);
            if (symbolsIcon == null) {
                break missingId;
            }

            // Nine lookups with mBtn IDs run from here to mBtnOkKB, in the same order as their
            // arguments in the constructor call.
            id = R.id.mBtnCallKB;
            MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.mBtnControlBottomKB;
            MaterialButton controlBottomButton = ViewBindings.findChildViewById(rootView, id);
            if (controlBottomButton == null) {
                break missingId;
            }

            id = R.id.mBtnControlLeftKB;
            MaterialButton controlLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (controlLeftButton == null) {
                break missingId;
            }

            id = R.id.mBtnControlRightKB;
            MaterialButton controlRightButton = ViewBindings.findChildViewById(rootView, id);
            if (controlRightButton == null) {
                break missingId;
            }

            id = R.id.mBtnControlTopKB;
            MaterialButton controlTopButton = ViewBindings.findChildViewById(rootView, id);
            if (controlTopButton == null) {
                break missingId;
            }

            id = R.id.mBtnFucTopLeftKB;
            MaterialButton functionTopLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (functionTopLeftButton == null) {
                break missingId;
            }

            id = R.id.mBtnFucTopRightKB;
            MaterialButton functionTopRightButton = ViewBindings.findChildViewById(rootView, id);
            if (functionTopRightButton == null) {
                break missingId;
            }

            id = R.id.mBtnLockKB;
            MaterialButton lockButton = ViewBindings.findChildViewById(rootView, id);
            if (lockButton == null) {
                break missingId;
            }

            id = R.id.mBtnOkKB;
            MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // Twelve lookups with mCV IDs: the two bottom buttons, then the numbered buttons from
            // 0 to 9.
            id = R.id.mCVBottomLeftKB;
            MaterialButton bottomLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeftButton == null) {
                break missingId;
            }

            id = R.id.mCVBottomRightKB;
            MaterialButton bottomRightButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomRightButton == null) {
                break missingId;
            }

            id = R.id.mCVNub0KB;
            MaterialButton nub0Button = ViewBindings.findChildViewById(rootView, id);
            if (nub0Button == null) {
                break missingId;
            }

            id = R.id.mCVNub1KB;
            MaterialButton nub1Button = ViewBindings.findChildViewById(rootView, id);
            if (nub1Button == null) {
                break missingId;
            }

            id = R.id.mCVNub2KB;
            MaterialButton nub2Button = ViewBindings.findChildViewById(rootView, id);
            if (nub2Button == null) {
                break missingId;
            }

            id = R.id.mCVNub3KB;
            MaterialButton nub3Button = ViewBindings.findChildViewById(rootView, id);
            if (nub3Button == null) {
                break missingId;
            }

            id = R.id.mCVNub4KB;
            MaterialButton nub4Button = ViewBindings.findChildViewById(rootView, id);
            if (nub4Button == null) {
                break missingId;
            }

            id = R.id.mCVNub5KB;
            MaterialButton nub5Button = ViewBindings.findChildViewById(rootView, id);
            if (nub5Button == null) {
                break missingId;
            }

            id = R.id.mCVNub6KB;
            MaterialButton nub6Button = ViewBindings.findChildViewById(rootView, id);
            if (nub6Button == null) {
                break missingId;
            }

            id = R.id.mCVNub7KB;
            MaterialButton nub7Button = ViewBindings.findChildViewById(rootView, id);
            if (nub7Button == null) {
                break missingId;
            }

            id = R.id.mCVNub8KB;
            MaterialButton nub8Button = ViewBindings.findChildViewById(rootView, id);
            if (nub8Button == null) {
                break missingId;
            }

            id = R.id.mCVNub9KB;
            MaterialButton nub9Button = ViewBindings.findChildViewById(rootView, id);
            if (nub9Button == null) {
                break missingId;
            }

            // Twenty text-view lookups start here and end at tvWxyzKB. Only a null result leads to
            // the exception below; a found view of the wrong type fails earlier with
            // ClassCastException.
            id = R.id.tvAbcKB;
            TextView abcText = ViewBindings.findChildViewById(rootView, id);
            if (abcText == null) {
                break missingId;
            }

            id = R.id.tvDefKB;
            TextView defText = ViewBindings.findChildViewById(rootView, id);
            if (defText == null) {
                break missingId;
            }

            id = R.id.tvGhiKB;
            TextView ghiText = ViewBindings.findChildViewById(rootView, id);
            if (ghiText == null) {
                break missingId;
            }

            id = R.id.tvHashTagKB;
            TextView hashTagText = ViewBindings.findChildViewById(rootView, id);
            if (hashTagText == null) {
                break missingId;
            }

            id = R.id.tvJklKB;
            TextView jklText = ViewBindings.findChildViewById(rootView, id);
            if (jklText == null) {
                break missingId;
            }

            id = R.id.tvMnoKB;
            TextView mnoText = ViewBindings.findChildViewById(rootView, id);
            if (mnoText == null) {
                break missingId;
            }

            // The nine numbered text views follow tvMnoKB. Because tvNumber0KB sorts after
            // tvNub9KB, a missing zero text is reported only when all nine of these exist.
            id = R.id.tvNub1KB;
            TextView nub1Text = ViewBindings.findChildViewById(rootView, id);
            if (nub1Text == null) {
                break missingId;
            }

            id = R.id.tvNub2KB;
            TextView nub2Text = ViewBindings.findChildViewById(rootView, id);
            if (nub2Text == null) {
                break missingId;
            }

            id = R.id.tvNub3KB;
            TextView nub3Text = ViewBindings.findChildViewById(rootView, id);
            if (nub3Text == null) {
                break missingId;
            }

            id = R.id.tvNub4KB;
            TextView nub4Text = ViewBindings.findChildViewById(rootView, id);
            if (nub4Text == null) {
                break missingId;
            }

            id = R.id.tvNub5KB;
            TextView nub5Text = ViewBindings.findChildViewById(rootView, id);
            if (nub5Text == null) {
                break missingId;
            }

            id = R.id.tvNub6KB;
            TextView nub6Text = ViewBindings.findChildViewById(rootView, id);
            if (nub6Text == null) {
                break missingId;
            }

            id = R.id.tvNub7KB;
            TextView nub7Text = ViewBindings.findChildViewById(rootView, id);
            if (nub7Text == null) {
                break missingId;
            }

            id = R.id.tvNub8KB;
            TextView nub8Text = ViewBindings.findChildViewById(rootView, id);
            if (nub8Text == null) {
                break missingId;
            }

            id = R.id.tvNub9KB;
            TextView nub9Text = ViewBindings.findChildViewById(rootView, id);
            if (nub9Text == null) {
                break missingId;
            }

            id = R.id.tvNumber0KB;
            TextView number0Text = ViewBindings.findChildViewById(rootView, id);
            if (number0Text == null) {
                break missingId;
            }

            id = R.id.tvPqrsKB;
            TextView pqrsText = ViewBindings.findChildViewById(rootView, id);
            if (pqrsText == null) {
                break missingId;
            }

            id = R.id.tvStarSymbolKB;
            TextView starSymbolText = ViewBindings.findChildViewById(rootView, id);
            if (starSymbolText == null) {
                break missingId;
            }

            id = R.id.tvTuvKB;
            TextView tuvText = ViewBindings.findChildViewById(rootView, id);
            if (tuvText == null) {
                break missingId;
            }

            id = R.id.tvWxyzKB;
            TextView wxyzText = ViewBindings.findChildViewById(rootView, id);
            if (wxyzText == null) {
                break missingId;
            }

            // Last lookup; getting past it means all forty-six results were non-null.
            id = R.id.vCenterControlKB;
            View centerControlView = ViewBindings.findChildViewById(rootView, id);
            if (centerControlView == null) {
                break missingId;
            }

            // The only cast of the root in this method happens here, after every lookup. Arguments
            // are positional and follow the constructor's parameter order, not the field order.
            return new KeyboardLayoutBinding((ConstraintLayout) rootView, flashNightIcon,
                    musicOffIcon, spaceIcon, symbolsIcon, callButton, controlBottomButton,
                    controlLeftButton, controlRightButton, controlTopButton, functionTopLeftButton,
                    functionTopRightButton, lockButton, okButton, bottomLeftButton,
                    bottomRightButton, nub0Button, nub1Button, nub2Button, nub3Button, nub4Button,
                    nub5Button, nub6Button, nub7Button, nub8Button, nub9Button, abcText, defText,
                    ghiText, hashTagText, jklText, mnoText, nub1Text, nub2Text, nub3Text, nub4Text,
                    nub5Text, nub6Text, nub7Text, nub8Text, nub9Text, number0Text, pqrsText,
                    starSymbolText, tuvText, wxyzText, centerControlView);
        }
        // Reached only through a break. getResourceName turns id into package:type/entry form, so
        // a missing ivMusicOffKB gives a message ending in id/ivMusicOffKB.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
