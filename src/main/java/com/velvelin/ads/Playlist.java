package com.velvelin.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of a 3D wallpaper, back to front, with its depth, scale and tilt sensitivity. A layer
 * is either a built-in resource number or a file path.
 */
public class Playlist {

    /** One layer: a resource number (built-in wallpaper) or a path. */
    public static class Layer {
        public final int resource;
        public final String name;
        public final String path;

        public Layer(int resource, String name, String path) {
            this.resource = resource;
            this.name = name;
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    public final List<Layer> layers = new ArrayList<>();
    public int depth;
    public float scale;
    public float sensitivity;

    public void addResource(int resource) {
        layers.add(new Layer(resource, null, null));
    }

    public void addUri(String name, String path) {
        layers.add(new Layer(0, name, path));
    }

    public int size() {
        return layers.size();
    }

    public Layer get(int index) {
        return layers.get(index);
    }

    public List<Layer> getLayers() {
        return layers;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }
}
