/*
 * Checks Corner's code mapping both ways: fixed codes to corners, and each corner's own code back
 * to itself.
 */
package app.launcher;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Corner.fromCode reads the saved corner code: 0 to 3 are the corners that were saved, anything else NONE. */
public class CornerTest {
    @Test
    public void savedCodesMapToTheirCornersAndOthersToNone() {
        assertEquals(Corner.TOP_RIGHT, Corner.fromCode(0));
        assertEquals(Corner.TOP_LEFT, Corner.fromCode(1));
        assertEquals(Corner.BOTTOM_RIGHT, Corner.fromCode(2));
        assertEquals(Corner.BOTTOM_LEFT, Corner.fromCode(3));
        // Covers NONE too, so NONE's own code must read back as NONE.
        for (Corner corner : Corner.values()) {
            assertEquals(corner, Corner.fromCode(corner.getCode()));
        }
        // Codes on both sides of the range give NONE rather than throwing.
        assertEquals(Corner.NONE, Corner.fromCode(4));
        assertEquals(Corner.NONE, Corner.fromCode(-2));
    }
}
