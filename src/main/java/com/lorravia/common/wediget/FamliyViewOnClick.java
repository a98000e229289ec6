package com.lorravia.common.wediget;

/**
 * The listener FamilyAddView keeps for taps on its family slots. FamilyAddView only stores it and
 * calls nothing on it, so it has no members.
 */
public interface FamliyViewOnClick {
}
