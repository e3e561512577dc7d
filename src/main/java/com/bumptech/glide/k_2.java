package com.bumptech.glide;

/**
 * One launchable app: g is its package name, e a flag that the loader leaves false.
 */
public final class k_2 {
    public String g;
    public boolean e;
}
