/*
 * Carries an optional CommunityEntity and four independent boolean flags. Each flag starts false,
 * so a receiver sees only what the sender set explicitly. Nothing links the flags, so any
 * combination is possible, including none or several at once.
 */
package com.lorravia.model;

public class EventListRefresh {
    /**
     * Starts as null, so getCommunityEntity returns null until setCommunityEntity supplies an
     * entity.
     */
    private CommunityEntity communityEntity = null;
    private boolean isFromPublish;
    private boolean isFromDetail;
    private boolean isBehavirDetail;

    private boolean isFromBehavirPublish;
    public CommunityEntity getCommunityEntity() {
        return communityEntity;
    }

    public void setCommunityEntity(CommunityEntity communityEntity) {
        this.communityEntity = communityEntity;
    }

    public boolean isFromPublish() {
        return isFromPublish;
    }

    public void setFromPublish(boolean fromPublish) {
        isFromPublish = fromPublish;
    }

    public boolean isFromDetail() {
        return isFromDetail;
    }

    public void setFromDetail(boolean fromDetail) {
        isFromDetail = fromDetail;
    }

    public boolean isBehavirDetail() {
        return isBehavirDetail;
    }

    public void setBehavirDetail(boolean behavirDetail) {
        isBehavirDetail = behavirDetail;
    }

    public boolean isFromBehavirPublish() {
        return isFromBehavirPublish;
    }

    public void setFromBehavirPublish(boolean fromBehavirPublish) {
        isFromBehavirPublish = fromBehavirPublish;
    }
}
