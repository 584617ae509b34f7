/*
 * Tests each WelsaVel call through a WelsaVelImpl. Most tests pass handles that were never
 * granted, expect a nonzero return code, and check through sentinel values that out-parameters
 * were left untouched. IPC tests obtain an 8-byte handle from openIpc and close it afterwards. The
 * Java-side helpers for hex text, sub-arrays and unsigned codes are checked with worked values.
 * argumentChecks records which malformed inputs raise IllegalArgumentException and which raise
 * NullPointerException.
 */
package welsavel.api.impl;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import welsavel.api.interfaces.WelsaVel;
import welsavel.consts.INFO_TYPE;
import welsavel.consts.LIC_USER_DATA_TYPE;

/** Runs each job of WelsaVel through WelsaVelImpl with the native runtime's stand-in loaded. */
class WelsaVelImplTest {
    /**
     * Both fields refer to the same object. slm exercises the interface view, and impl is used to
     * call convert_to_long.
     */
    private final WelsaVelImpl impl = new WelsaVelImpl();
    private final WelsaVel slm = impl;

    private byte[] openIpc() {
        byte[] ipc = new byte[8];
        // Asserting success here stops a test before later calls run with a handle that was never
        // set.
        assertEquals(0, slm.slm_client_open(ipc));
        return ipc;
    }

    @Test
    void initAndCleanup() {
        assertEquals(0, slm.slm_init(new byte[16]));
        slm.slm_cleanup();
    }

    @Test
    void loginIsRefusedAndGrantsNoHandle() {
        // The -5 sentinel shows that a refused login leaves handle[0] unchanged. The keep-alive
        // and logout calls on that value are then also expected to fail.
        int[] handle = {-5};
        long refused = slm.slm_login(7, handle);
        assertNotEquals(0, refused);
        // slm_login2 with a 16-byte buffer is expected to refuse with exactly the same code as
        // slm_login for id 7.
        assertEquals(refused, slm.slm_login2(new byte[16], 7, handle));
        assertEquals(-5, handle[0]);
        assertNotEquals(0, slm.slm_keep_alive(handle[0]));
        assertNotEquals(0, slm.slm_logout(handle[0]));
    }

    @Test
    void getInfoOfUngrantedHandle() {
        byte[][] info = new byte[1][];
        assertNotEquals(0, slm.slm_get_info(0, INFO_TYPE.INFO_TYPE_LOCK_INFO, info));
        assertNull(info[0]);
    }

    @Test
    void userData() {
        // The -1 sentinel proves that a failed size query writes nothing into size[0].
        int[] size = {-1};
        assertNotEquals(0, slm.slm_user_data_getsize(0, LIC_USER_DATA_TYPE.LIC_USER_DATA_TYPE_READ_WRITE, size));
        assertEquals(-1, size[0]);
        assertNotEquals(0, slm.slm_user_data_read(0, LIC_USER_DATA_TYPE.LIC_USER_DATA_TYPE_READ_ONLY, new byte[4], 0));
        assertNotEquals(0, slm.slm_user_data_write(0, new byte[4], 0));
    }

    @Test
    void pubData() {
        int[] size = {-1};
        assertNotEquals(0, slm.slm_pub_data_getsize(0, 0, size));
        assertEquals(-1, size[0]);
        assertNotEquals(0, slm.slm_pub_data_read(0, 0, new byte[4], 0));
    }

    @Test
    void executeStatic() {
        int[] outSize = {-1};
        assertNotEquals(0, slm.slm_execute_static(0, "algo".getBytes(), new byte[1], new byte[8], outSize));
        assertEquals(-1, outSize[0]);
    }

    @Test
    void enumDevicesAndLicenses() {
        byte[][] devices = new byte[1][];
        assertEquals(0, slm.slm_enum_device(devices));
        assertEquals("[]", new String(devices[0]));
        assertNotEquals(0, slm.slm_enum_license_id("lock".getBytes(), new byte[1][]));
    }

    @Test
    void openAndCloseIpc() {
        byte[] ipc = openIpc();
        // ORing all eight bytes is nonzero only if the open call wrote at least one nonzero byte
        // into the handle.
        assertNotEquals(0, ipc[0] | ipc[1] | ipc[2] | ipc[3] | ipc[4] | ipc[5] | ipc[6] | ipc[7]);
        assertEquals(0, slm.slm_client_close(ipc));
        // Closing zeroes the whole buffer. After that, a second close or a query with the all-zero
        // handle throws IllegalArgumentException.
        assertArrayEquals(new byte[8], ipc);
        assertThrows(IllegalArgumentException.class, () -> slm.slm_client_close(ipc));
        assertThrows(IllegalArgumentException.class, () -> slm.slm_get_device_info(ipc, new byte[1], new byte[1][]));
    }

    @Test
    void queriesThroughIpc() {
        byte[] ipc = openIpc();
        byte[] desc = "[]".getBytes();
        byte[][] result = new byte[1][];
        assertEquals(0, slm.slm_get_all_description(ipc, result));
        assertEquals("[]", new String(result[0]));
        // Resetting the slot to null means the final assertNull shows that none of the four
        // failing queries wrote a result.
        result[0] = null;
        assertNotEquals(0, slm.slm_get_device_info(ipc, desc, result));
        assertNotEquals(0, slm.slm_read_brief_license_context(ipc, desc, result));
        assertNotEquals(0, slm.slm_read_session_context(ipc, desc, result));
        assertNotEquals(0, slm.slm_get_filelist_info(ipc, desc, result));
        assertNull(result[0]);
        slm.slm_client_close(ipc);
    }

    @Test
    void updateIsRefusedWithItsOwnMessage() {
        byte[] stale = "stale".getBytes();
        byte[][] msg = {stale};
        assertNotEquals(0, slm.slm_update(new byte[4], msg));
        // Even on failure, update replaces msg[0] with a new, nonempty array rather than keeping
        // the caller's one.
        assertNotSame(stale, msg[0]);
        assertTrue(msg[0].length > 0);
        msg[0] = stale;
        assertNotEquals(0, slm.slm_update_ex("sn".getBytes(), new byte[4], msg));
        assertNotSame(stale, msg[0]);
        assertTrue(msg[0].length > 0);
    }

    @Test
    void hexTextAndBytes() {
        byte[] bytes = {0x01, (byte) 0xAB, (byte) 0x80, (byte) 0xFF};
        // Output is lowercase with two characters per byte. The 0x80 and 0xFF inputs show that
        // bytes are encoded as unsigned.
        assertEquals("01ab80ff", new String(slm.bytes_to_hexstr(bytes, 4)));
        // Parsing accepts mixed case. The length counts characters, so 8 characters give 4 bytes.
        assertArrayEquals(bytes, slm.hexstr_to_bytes("01AB80ff".getBytes(), 8));
        // A length of 4 reads only "01ab", which yields two bytes.
        assertArrayEquals(new byte[] {0x01, (byte) 0xAB}, slm.hexstr_to_bytes("01ab80ff".getBytes(), 4));
    }

    @Test
    void subArray() {
        byte[] ba = {1, 2, 3, 4, 5};
        // The end index is exclusive, so indexes 1 to 3 give {2, 3, 4}. Equal start and end give
        // an empty array.
        assertArrayEquals(new byte[] {2, 3, 4}, slm.get_sub_array(ba, 1, 4));
        assertArrayEquals(new byte[0], slm.get_sub_array(ba, 2, 2));
    }

    @Test
    void nativeCodesAreUnsigned() {
        // The int -1 has bit pattern 0xFFFFFFFF, which read as unsigned is 2^32 - 1 = 4294967295.
        assertEquals(4294967295L, impl.convert_to_long(-1));
        assertEquals(5L, impl.convert_to_long(5));
    }

    @Test
    void argumentChecks() {
        Class<IllegalArgumentException> iae = IllegalArgumentException.class;
        // slm_init accepts only a 16-byte buffer, so 15 bytes is rejected.
        assertThrows(iae, () -> slm.slm_init(new byte[15]));
        assertThrows(iae, () -> slm.slm_login(-1, new int[1]));
        // A short buffer passed to login2 raises NullPointerException, not the
        // IllegalArgumentException that init raises.
        assertThrows(NullPointerException.class, () -> slm.slm_login2(new byte[8], 1, new int[1]));
        assertThrows(NullPointerException.class, () -> slm.slm_login(1, new int[0]));
        assertThrows(iae, () -> slm.slm_enum_device(new byte[0][]));
        assertThrows(iae, () -> slm.slm_user_data_read(0, LIC_USER_DATA_TYPE.LIC_USER_DATA_TYPE_READ_ONLY, new byte[1], -1));
        assertThrows(iae, () -> slm.slm_pub_data_getsize(0, -1, new int[1]));
        assertThrows(NullPointerException.class, () -> slm.slm_client_open(new byte[7]));
        assertThrows(NullPointerException.class, () -> slm.slm_read_session_context(openIpc(), new byte[0], new byte[1][]));
        assertThrows(iae, () -> slm.slm_update_ex(new byte[97], new byte[1], new byte[1][]));
        // Hex text of odd length, such as the three characters of "abc", is rejected.
        assertThrows(iae, () -> slm.hexstr_to_bytes("abc".getBytes(), 3));
        // The requested length of 3 exceeds the 2-byte input.
        assertThrows(iae, () -> slm.bytes_to_hexstr(new byte[2], 3));
        // A start of 3 on a 3-byte array is rejected even though the end is also 3, while start 2
        // with end 2 was allowed above.
        assertThrows(iae, () -> slm.get_sub_array(new byte[3], 3, 3));
        assertThrows(iae, () -> slm.get_sub_array(new byte[3], 0, 4));
        assertThrows(iae, () -> slm.get_sub_array(new byte[3], 2, 1));
    }
}
