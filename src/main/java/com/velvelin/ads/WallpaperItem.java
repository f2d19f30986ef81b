package com.velvelin.ads;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One wallpaper of the config or the server list. The unlock type ({@link #getType()}) is "free",
 * "pro", "sub" or "gift"; the layout kind ({@link #getTag()}) is "3d", "double" or "simple".
 * The list flags live in the status bits: 1 featured, 2 popular, 4 new, 8 recommended.
 */
public class WallpaperItem implements MultiItemEntity {

    public long id;
    public String type = "free";
    public String tag = "";
    public int status;
    public String imageUrl;
    public String secondImageUrl;
    public String resourceUrl;
    public int layerCount;
    public int depth;
    public float scale;
    public float sensitivity;
    public int rating;
    public int likes;
    public int downloads;
    public boolean restricted;
    public boolean svip;
    public boolean buyable;
    public boolean purchased;
    public boolean downloaded;
    public boolean available = true;
    public Boolean locked;
    public boolean swapped;

    /** Row kind for the list adapters: 1 is a wallpaper row. */
    public int getItemType() {
        return 1;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPremium() {
        return "pro".equals(type);
    }

    public boolean isGift() {
        return "gift".equals(type);
    }

    public boolean isSubscription() {
        return "sub".equals(type);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFeatured() {
        return (status & 1) != 0;
    }

    public boolean isPopular() {
        return (status & 2) != 0;
    }

    public boolean isNew() {
        return (status & 4) != 0;
    }

    public boolean isRecommended() {
        return (status & 8) != 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSecondImageUrl() {
        return secondImageUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getLayerCount() {
        return layerCount;
    }

    public int getDepth() {
        return depth;
    }

    public float getScale() {
        return scale;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isSvip() {
        return svip;
    }

    public boolean isBuyable() {
        return buyable;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /** Files on disk (or built in): the preview needs no download. */
    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /** Every type but "free" is locked until it is unlocked. */
    public boolean isLocked() {
        return locked != null ? locked : !"free".equals(type);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Home and lock images shown the other way round. */
    public boolean isSwapped() {
        return swapped;
    }

    public void setSwapped(boolean swapped) {
        this.swapped = swapped;
    }
}
