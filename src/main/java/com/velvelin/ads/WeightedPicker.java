/*
 * Picks an id at random from a fixed weighted table, falling back to 1 on any error. pick turns
 * the static items into a weight list, pickIndex chooses an index in proportion to its weight, and
 * pick returns the id of that item. pickIfTriggered returns 0 instead whenever the TRIGGER scene
 * is inactive.
 */
package com.velvelin.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeightedPicker {
    public static int pick() {
        try {
            List<Double> weights = new ArrayList<>(items.size());
            for (WeightedItem item : items) {
                weights.add(WeightedItem.weightOf(item));
            }
            return WeightedItem.idOf(items.get(pickIndex(weights)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only if something above threw, e.g. when pickIndex returns -1 for an empty
        // table.
        return 1;
    }

    public static int pickIfTriggered() {
        if (SceneType.TRIGGER.getScene().isActive()) {
            return pick();
        } else {
            return 0;
        }
    }

    /**
     * 根据权重随机选取下标
     */
    public static int pickIndex(List<Double> weights) {
        if (weights == null || weights.isEmpty()) {
            return -1;
        }

        int size = weights.size();
        double sum = 0;
        double curSum = 0;

        for (double weight : weights) {
            sum += weight;
        }

        // Cumulative shares, so the last one is exactly 1.0; with the shipped weights (sum 0.868)
        // they are about 0.288, 0.576, 0.864, 0.979, 0.991 and 1.0.
        List<Double> weightList = new ArrayList(size);
        for (double weight : weights) {
            curSum += weight;
            weightList.add(curSum / sum);
        }

        double random = Math.random();
        weightList.add(random);

        // After sorting, the random value's position equals the number of thresholds below it,
        // e.g. 0.9 lands at index 3 and picks id 5, so each index wins with probability weight
        // divided by sum.
        Collections.sort(weightList);
        return weightList.indexOf(random);

    }

    public static class WeightedItem {
        public double weight;
        public int id;

        /**
         * The index and name arguments are not stored.
         */
        public WeightedItem(int index, String name, int id, double weight) {
            this.id = id;
            this.weight = weight;
        }

        public static double weightOf(WeightedItem item) {
            return item.getWeight();
        }

        public static int idOf(WeightedItem item) {
            return item.getId();
        }

        public final double getWeight() {
            return weight;
        }

        public final int getId() {
            return id;
        }
    }

    /**
     * The weights need not sum to 1 because pickIndex normalises them; id 100, for instance, is
     * chosen about 0.9% of the time.
     */
    public static List<WeightedItem> items = new ArrayList<>();

    static {
        items.add(new WeightedItem(0, "P0", 1, 0.25));
        items.add(new WeightedItem(1, "P1", 2, 0.25));
        items.add(new WeightedItem(2, "P2", 3, 0.25));
        items.add(new WeightedItem(3, "P3", 5, 0.1));
        items.add(new WeightedItem(4, "P4", 10, 0.01));
        items.add(new WeightedItem(5, "P5", 100, 0.008));
    }
}
