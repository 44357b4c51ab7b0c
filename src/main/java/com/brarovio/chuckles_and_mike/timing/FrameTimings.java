/*
 * Shared tables of frame durations, one long per frame, passed alongside frame-index arrays when
 * starting animations. Most names give the per-frame value and the count, so frames90x17 holds
 * seventeen entries of 90. The fields are final, but the elements can still be written, and every
 * animation given a table shares the same array, so changing an entry affects all of its users.
 */
package com.brarovio.chuckles_and_mike.timing;

public class FrameTimings {
    /**
     * Seven frames of 80, 560 in total.
     */
    public static final long[] frames80x7 = {80, 80, 80, 80, 80, 80, 80};
    public static final long[] frames80x15 = {80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80};
    public static final long[] frames80x10 = {80, 80, 80, 80, 80, 80, 80, 80, 80, 80};
    /**
     * Seventeen frames of 90, 1530 in total.
     */
    public static final long[] frames90x17 = {90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90};
    public static final long[] frames90x10 = {90, 90, 90, 90, 90, 90, 90, 90, 90, 90};
    public static final long[] frames70x10 = {70, 70, 70, 70, 70, 70, 70, 70, 70, 70};
    /**
     * PulseButton plays this with one two-frame pair per charge stage: 360 per stage, and 1440
     * across all four stages.
     */
    public static final long[] frames180x2 = {180, 180};
    public static final long[] frames90x19 = {90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90};
    public static final long[] frames80x9 = {80, 80, 80, 80, 80, 80, 80, 80, 80};
    public static final long[] frames80x11 = {80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80};
    public static final long[] frames90x7 = {90, 90, 90, 90, 90, 90, 90};
    public static final long[] frames60x2 = {60, 60};
    public static final long[] frames90x2 = {90, 90};
    /**
     * Falls by 10 each frame from 160 to 80; nine frames totalling 1080.
     */
    public static final long[] frames160Descending9 = {160, 150, 140, 130, 120, 110, 100, 90, 80};
    /**
     * Same descent, stopping at 90: eight frames totalling 1000.
     */
    public static final long[] frames160Descending8 = {160, 150, 140, 130, 120, 110, 100, 90};
    public static final long[] frames100x10 = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
    /**
     * Same contents as frames70x10 and frames70x10Alt2 but a separate array, so writing to one
     * leaves the others as they are.
     */
    public static final long[] frames70x10Alt = {70, 70, 70, 70, 70, 70, 70, 70, 70, 70};
    public static final long[] frames90x14 = {90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90};
    public static final long[] frames80x10Alt = {80, 80, 80, 80, 80, 80, 80, 80, 80, 80};
    public static final long[] frames100x11 = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
    /**
     * Holds 130 for five frames, rises through 150 and 180 to 220 at the eighth, then falls back
     * to 130; eleven frames totalling 1660.
     */
    public static final long[] frames130Bounce11 = {130, 130, 130, 130, 130, 150, 180, 220, 180, 150, 130};
    public static final long[] frames90x4 = {90, 90, 90, 90};
    public static final long[] frames90x16Alt = {90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90};
    public static final long[] frames80x10Alt2 = {80, 80, 80, 80, 80, 80, 80, 80, 80, 80};
    public static final long[] frames80x7Alt = {80, 80, 80, 80, 80, 80, 80};
    public static final long[] frames90x10Alt = {90, 90, 90, 90, 90, 90, 90, 90, 90, 90};
    public static final long[] frames80x5 = {80, 80, 80, 80, 80};
    public static final long[] frames70x10Alt2 = {70, 70, 70, 70, 70, 70, 70, 70, 70, 70};
    /**
     * Same values as frames60x2 in its own array.
     */
    public static final long[] frames60x2Alt = {60, 60};
    /**
     * Nineteen frames of 70, 1330 in total.
     */
    public static final long[] frames70x19 = {70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70, 70};
    public static final long[] frames100x15 = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
    public static final long[] frames90x10Alt2 = {90, 90, 90, 90, 90, 90, 90, 90, 90, 90};
    public static final long[] frames90x9 = {90, 90, 90, 90, 90, 90, 90, 90, 90};
}
