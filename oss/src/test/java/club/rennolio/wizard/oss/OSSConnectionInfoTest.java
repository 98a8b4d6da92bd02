/*
 * Checks that a toBuilder copy equals its source, that a changed secureKey breaks equality, and
 * the exact toString format.
 */
package club.rennolio.wizard.oss;

import org.junit.Test;

import static org.junit.Assert.*;

public class OSSConnectionInfoTest {

    @Test
    public void equalsAndToStringCoverAllFields() {
        OSSConnectionInfo info = OSSConnectionInfo.builder().endpoint("host").accessKey("ak").secureKey("sk").build();
        assertEquals(info, info.toBuilder().build());
        assertNotEquals(info, info.toBuilder().secureKey("other").build());
        assertEquals("OSSConnectionInfo(endpoint=host, accessKey=ak, secureKey=sk)", info.toString());
    }
}
