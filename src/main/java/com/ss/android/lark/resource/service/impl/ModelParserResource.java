/*
 * Converts between the service's resource and avatar parameter types and their protobuf
 * counterparts. Resource maps from a reply are converted entry by entry through convertResource,
 * while the two avatar parameter objects of a request become protobuf messages. toPbAvatarParams
 * copies width, height, noop and quality directly, whereas toPbFsUnitParams goes through the
 * private switch helpers, which merge several local cut types into one and fall back to defaults
 * for unmatched values. convertResource and both toPb methods return null for null input.
 */
package com.ss.android.lark.resource.service.impl;

import com.bytedance.lark.pb.media.v1.AvatarFsUnitParams;
import com.bytedance.lark.pb.media.v1.AvatarResourceParams;
import com.ss.android.lark.resource.service.Resource;
import com.ss.android.util.ParseUtils;

import java.util.Map;

public class ModelParserResource {

    /**
     * Hands the map to ParseUtils.parseMap with a parser that turns each protobuf value into a
     * local Resource through convertResource.
     */
    public static Map<String, Resource> convertResources(Map<String, com.bytedance.lark.pb.media.v1.Resource> pbResources) {
        return ParseUtils.parseMap(pbResources, new ParseUtils.IParser<com.bytedance.lark.pb.media.v1.Resource, Resource>() {
            @Override
            public Resource convertResource(com.bytedance.lark.pb.media.v1.Resource pbResource) {
                return ModelParserResource.convertResource(pbResource);
            }
        });
    }

    public static Resource convertResource(com.bytedance.lark.pb.media.v1.Resource pbResource) {
        if (pbResource == null) {
            return null;
        }
        // Copies just the key and path into the local Resource.
        return new Resource(pbResource.key, pbResource.path);
    }

    /**
     * The cut type is mapped by numeric value, so the local and protobuf CutType numbers must stay
     * aligned; the format, numbered otherwise on each side, by name. A null cut type or format
     * throws NullPointerException here. Returns null for null input.
     */
    public static AvatarResourceParams toPbAvatarParams(com.ss.android.lark.resource.service.AvatarResourceParams src) {
        if (src == null) {
            return null;
        }
        // Width and height are copied unchanged, so a 100x100 request stays 100x100 here even
        // though the unit parameters put it in a size bucket.
        return new AvatarResourceParams.Builder()
                .width(src.getWidth())
                .height(src.getHeight())
                .cutType(AvatarResourceParams.CutType.fromValue(src.getCutType().getNumber()))
                .format(AvatarResourceParams.ImageFormat.valueOf(src.getFormat().name()))
                .noop(src.isNoop())
                .quality(src.getQuality())
                .build();
    }

    /**
     * Cut type, size type and format pass through the switch helpers below; a null value for any
     * of them throws NullPointerException, because switching on a null enum fails.
     */
    public static AvatarFsUnitParams toPbFsUnitParams(com.ss.android.lark.resource.service.AvatarFsUnitParams src) {
        if (src == null) {
            return null;
        }
        AvatarFsUnitParams.Builder builder = new AvatarFsUnitParams.Builder();
        builder.cutType(convertCutType(src.getCutType()))
                .sizeType(convertImageSizeType(src.getImageSizeType()))
                .format(convertImageFormat(src.getImageFormat()))
                .quality(src.getQuality());
        // Noop is expressed as qualityLevel Q_NOOP rather than a boolean; when noop is false,
        // qualityLevel is left unset on the builder.
        if(src.isNoop()){
            builder.qualityLevel(AvatarFsUnitParams.Quality.Q_NOOP);
        }
        return builder.build();
    }
    private static AvatarFsUnitParams.Format convertImageFormat(com.ss.android.lark.resource.service.AvatarResourceParams.ImageFormat imageFormat) {
        // Any format other than the three listed goes to PNG through the default branch.
        switch (imageFormat) {
            case PNG:
                return AvatarFsUnitParams.Format.PNG;
            case JPEG:
                return AvatarFsUnitParams.Format.JPEG;
            case WEBP:
                return AvatarFsUnitParams.Format.WEBP;
            default:
                return AvatarFsUnitParams.Format.PNG;
        }
    }
    /**
     * Every positional crop (FACE, TOP, LEFT, RIGHT, CENTER, BOTTOM) becomes FACE, so the result
     * is either NOOP or FACE; for example CENTER is sent as FACE.
     */
    private static AvatarFsUnitParams.CutType convertCutType(com.ss.android.lark.resource.service.AvatarResourceParams.CutType cutType) {
        switch (cutType) {
            case NOOP:
                return AvatarFsUnitParams.CutType.NOOP;
            case FACE:
            case TOP:
            case LEFT:
            case RIGHT:
            case CENTER:
            case BOTTOM:
                return AvatarFsUnitParams.CutType.FACE;
            default:
                return AvatarFsUnitParams.CutType.NOOP;
        }
    }
    /**
     * Size buckets map one-to-one by name, and anything unmatched is treated as ORIGIN.
     */
    private static AvatarFsUnitParams.ImageSizeType convertImageSizeType(com.ss.android.lark.resource.service.AvatarFsUnitParams.ImageSizeType src){
        switch (src) {
            case SMALL:
                return AvatarFsUnitParams.ImageSizeType.SMALL;
            case MIDDLE:
                return AvatarFsUnitParams.ImageSizeType.MIDDLE;
            case BIG:
                return AvatarFsUnitParams.ImageSizeType.BIG;
            case ORIGIN:
                return AvatarFsUnitParams.ImageSizeType.ORIGIN;
            default:
                return AvatarFsUnitParams.ImageSizeType.ORIGIN;
        }
    }
}
