package com.lorravia.common.wediget;

import android.widget.PopupWindow;

/**
 * The pop-up that offers where a picture comes from. The publish screens declare one but open the
 * gallery directly, so it has no members of its own.
 */
public class PhotoChoosePop extends PopupWindow {
}
