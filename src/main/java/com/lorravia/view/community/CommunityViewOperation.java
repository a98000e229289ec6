/*
 * Item callbacks that CommunityFragment implements and hands to CommunityAdapter through
 * setOnViewOperation.
 */
package com.lorravia.view.community;

import com.lorravia.model.CommunityEntity;

public interface CommunityViewOperation {
    void onZanClick(CommunityEntity item);

    void onCommitClick(CommunityEntity item);

    void toDetail(CommunityEntity item);
}
