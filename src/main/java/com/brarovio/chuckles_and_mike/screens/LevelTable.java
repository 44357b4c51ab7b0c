/*
 * Static lookup table of per-level settings. Each level is one LevelData row built from five
 * constructor arguments, and the rows sit in a private array that no other class can read
 * directly. Callers fetch a row by id through findLevel, and a null result means no row accepted
 * the id. getLevelCount and isAvailable return fixed answers and never consult the table, so they
 * stay the same whatever rows are added, removed or changed. The table is built once, when the
 * class loads, and nothing here modifies it afterwards.
 */
package com.brarovio.chuckles_and_mike.screens;

public class LevelTable {
    /**
     * Rows are listed in ascending order of their first argument, from 1 through 105, with no gaps
     * and no repeats. Because findLevel returns the first row that accepts an id, row order would
     * matter only if two rows could accept the same id. Every row passes false and 0.01f as its
     * third and fourth arguments. The second argument runs in blocks of consecutive rows: for
     * example, rows 21 to 30 all pass 6, and rows 81 to 85 all pass 13. Its values lie between 1
     * and 14. The fifth argument ranges from 1 to 15, and the value 15 appears only in the last
     * row.
     */
    private static final LevelData[] LEVELS = {
            new LevelData(1, 1, false, 0.01f, 1),
            new LevelData(2, 1, false, 0.01f, 2),
            new LevelData(3, 1, false, 0.01f, 3),
            new LevelData(4, 1, false, 0.01f, 2),
            new LevelData(5, 1, false, 0.01f, 1),
            new LevelData(6, 1, false, 0.01f, 1),
            new LevelData(7, 2, false, 0.01f, 1),
            new LevelData(8, 2, false, 0.01f, 1),
            new LevelData(9, 2, false, 0.01f, 1),
            new LevelData(10, 2, false, 0.01f, 1),
            new LevelData(11, 2, false, 0.01f, 1),
            new LevelData(12, 2, false, 0.01f, 1),
            new LevelData(13, 2, false, 0.01f, 1),
            new LevelData(14, 2, false, 0.01f, 1),
            new LevelData(15, 2, false, 0.01f, 1),
            new LevelData(16, 2, false, 0.01f, 1),
            new LevelData(17, 2, false, 0.01f, 1),
            new LevelData(18, 2, false, 0.01f, 8),
            new LevelData(19, 2, false, 0.01f, 8),
            new LevelData(20, 2, false, 0.01f, 7),
            new LevelData(21, 6, false, 0.01f, 3),
            new LevelData(22, 6, false, 0.01f, 3),
            new LevelData(23, 6, false, 0.01f, 3),
            new LevelData(24, 6, false, 0.01f, 4),
            new LevelData(25, 6, false, 0.01f, 4),
            new LevelData(26, 6, false, 0.01f, 4),
            new LevelData(27, 6, false, 0.01f, 3),
            new LevelData(28, 6, false, 0.01f, 3),
            new LevelData(29, 6, false, 0.01f, 3),
            new LevelData(30, 6, false, 0.01f, 3),
            new LevelData(31, 7, false, 0.01f, 2),
            new LevelData(32, 7, false, 0.01f, 2),
            new LevelData(33, 7, false, 0.01f, 2),
            new LevelData(34, 7, false, 0.01f, 2),
            new LevelData(35, 7, false, 0.01f, 6),
            new LevelData(36, 7, false, 0.01f, 6),
            new LevelData(37, 7, false, 0.01f, 6),
            new LevelData(38, 7, false, 0.01f, 6),
            new LevelData(39, 8, false, 0.01f, 9),
            new LevelData(40, 8, false, 0.01f, 9),
            new LevelData(41, 8, false, 0.01f, 9),
            new LevelData(42, 8, false, 0.01f, 9),
            new LevelData(43, 8, false, 0.01f, 9),
            new LevelData(44, 8, false, 0.01f, 13),
            new LevelData(45, 8, false, 0.01f, 13),
            new LevelData(46, 8, false, 0.01f, 13),
            new LevelData(47, 8, false, 0.01f, 13),
            new LevelData(48, 9, false, 0.01f, 10),
            new LevelData(49, 9, false, 0.01f, 10),
            new LevelData(50, 9, false, 0.01f, 10),
            new LevelData(51, 9, false, 0.01f, 10),
            new LevelData(52, 9, false, 0.01f, 10),
            new LevelData(53, 9, false, 0.01f, 10),
            new LevelData(54, 9, false, 0.01f, 12),
            new LevelData(55, 9, false, 0.01f, 12),
            new LevelData(56, 9, false, 0.01f, 12),
            new LevelData(57, 9, false, 0.01f, 12),
            new LevelData(58, 9, false, 0.01f, 12),
            new LevelData(59, 9, false, 0.01f, 12),
            new LevelData(60, 4, false, 0.01f, 1),
            new LevelData(61, 4, false, 0.01f, 1),
            new LevelData(62, 4, false, 0.01f, 1),
            new LevelData(63, 4, false, 0.01f, 1),
            new LevelData(64, 3, false, 0.01f, 11),
            new LevelData(65, 3, false, 0.01f, 11),
            new LevelData(66, 3, false, 0.01f, 11),
            new LevelData(67, 3, false, 0.01f, 11),
            new LevelData(68, 3, false, 0.01f, 11),
            new LevelData(69, 3, false, 0.01f, 14),
            new LevelData(70, 3, false, 0.01f, 8),
            new LevelData(71, 3, false, 0.01f, 8),
            new LevelData(72, 3, false, 0.01f, 11),
            new LevelData(73, 3, false, 0.01f, 8),
            new LevelData(74, 3, false, 0.01f, 14),
            new LevelData(75, 3, false, 0.01f, 8),
            new LevelData(76, 3, false, 0.01f, 11),
            new LevelData(77, 3, false, 0.01f, 11),
            new LevelData(78, 3, false, 0.01f, 8),
            new LevelData(79, 3, false, 0.01f, 14),
            new LevelData(80, 3, false, 0.01f, 14),
            new LevelData(81, 13, false, 0.01f, 4),
            new LevelData(82, 13, false, 0.01f, 4),
            new LevelData(83, 13, false, 0.01f, 4),
            new LevelData(84, 13, false, 0.01f, 4),
            new LevelData(85, 13, false, 0.01f, 4),
            new LevelData(86, 12, false, 0.01f, 6),
            new LevelData(87, 12, false, 0.01f, 6),
            new LevelData(88, 12, false, 0.01f, 6),
            new LevelData(89, 12, false, 0.01f, 6),
            new LevelData(90, 12, false, 0.01f, 6),
            new LevelData(91, 12, false, 0.01f, 10),
            new LevelData(92, 1, false, 0.01f, 10),
            new LevelData(93, 1, false, 0.01f, 10),
            new LevelData(94, 1, false, 0.01f, 10),
            new LevelData(95, 1, false, 0.01f, 10),
            new LevelData(96, 14, false, 0.01f, 10),
            new LevelData(97, 14, false, 0.01f, 10),
            new LevelData(98, 14, false, 0.01f, 10),
            new LevelData(99, 14, false, 0.01f, 10),
            new LevelData(100, 14, false, 0.01f, 1),
            new LevelData(101, 10, false, 0.01f, 1),
            new LevelData(102, 10, false, 0.01f, 7),
            new LevelData(103, 10, false, 0.01f, 7),
            new LevelData(104, 10, false, 0.01f, 6),
            new LevelData(105, 10, false, 0.01f, 15),
    };

    /**
     * Returns a fixed value that is not derived from LEVELS.length, so editing the table leaves
     * this count unchanged.
     */
    public static int getLevelCount() {
        return 104;
    }

    /**
     * Scans the rows in array order and returns the first row whose hasNumber accepts levelId. The
     * cost grows with the number of rows. An id that no row accepts returns null, so callers must
     * check for null before they use the result.
     */
    public static LevelData findLevel(final int levelId) {
        for (final LevelData current : LEVELS) {
            if (current.hasNumber(levelId)) {
                return current;
            }
        }
        return null;
    }

    /**
     * Returns true for every argument, including null, and never reads the level parameter.
     */
    public static boolean isAvailable(final LevelData level) {
        return true;
    }
}
