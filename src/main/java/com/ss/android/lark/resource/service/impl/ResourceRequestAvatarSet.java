/*
 * Describes one avatar request entry: a key and a path, tagged as AVATAR, with two forms of
 * parameters. The caller's AvatarResourceParams are kept as given. At construction convertParams
 * derives an AvatarFsUnitParams that buckets the requested size and copies format, cut type and
 * quality. Both forms are read back when the request set is built.
 */
package com.ss.android.lark.resource.service.impl;

import com.ss.android.lark.resource.service.AvatarFsUnitParams;
import com.ss.android.lark.resource.service.AvatarResourceParams;
import com.ss.android.lark.resource.service.ResourceRequestBaseSet;

public class ResourceRequestAvatarSet extends ResourceRequestBaseSet {
    private AvatarResourceParams avatarParams = null;
    private AvatarFsUnitParams avatarFsUnitParams = null;
    public ResourceRequestAvatarSet(String mKey, String mPath, AvatarResourceParams avatarParams) {
        super(mKey, mPath);
        this.type = Type.AVATAR;
        this.avatarParams = avatarParams;
        // Derived once here, so later changes to the avatarParams object do not reach the unit
        // parameters.
        this.avatarFsUnitParams = convertParams(avatarParams);
    }

    public AvatarFsUnitParams getAvatarFsUnitParams() {
        return this.avatarFsUnitParams;
    }
    public AvatarResourceParams getAvatarParams() {
        return avatarParams;
    }
    public AvatarFsUnitParams convertParams(AvatarResourceParams avatarParams){
        AvatarFsUnitParams avatarFsUnitParams = new AvatarFsUnitParams();
        // A null or noop request yields the uncropped original size at quality 100; no image
        // format is set on this path.
        if(avatarParams == null || avatarParams.isNoop()) {
            avatarFsUnitParams.setImageSizeType(AvatarFsUnitParams.ImageSizeType.ORIGIN);
            avatarFsUnitParams.setNoop(true);
            avatarFsUnitParams.setCutType(AvatarResourceParams.CutType.NOOP);
            avatarFsUnitParams.setQuality(100);
        }else {
            int width = avatarParams.getWidth();
            int height = avatarParams.getHeight();
            // Pick the smallest predefined size bucket that fits the requested size.
            if (width <= 72 && height <= 72){
                avatarFsUnitParams.setImageSizeType(AvatarFsUnitParams.ImageSizeType.SMALL);
            }else if(width <= 240 && height <= 240){
                avatarFsUnitParams.setImageSizeType(AvatarFsUnitParams.ImageSizeType.MIDDLE);
            }else if(width <= 640 && height <= 640){
                avatarFsUnitParams.setImageSizeType(AvatarFsUnitParams.ImageSizeType.BIG);
            }else{
                avatarFsUnitParams.setImageSizeType(AvatarFsUnitParams.ImageSizeType.ORIGIN);
            }
            avatarFsUnitParams.setImageFormat(avatarParams.getFormat());
            avatarFsUnitParams.setCutType(avatarParams.getCutType());
            avatarFsUnitParams.setQuality(avatarParams.getQuality());
        }
        return avatarFsUnitParams;
    }

}
