/*
 * Reads a licence id from the first argument and drives one WelsaVel instance through several
 * calls, printing each result: init, device enumeration, an IPC open, query and close, a login,
 * and a hex round trip. It then cleans up.
 */
import welsavel.api.impl.WelsaVelImpl;
import welsavel.api.interfaces.WelsaVel;

/** Runs the library's main calls against the native runtime and prints what each returned. */
public class Example {
    public static void main(String[] args) {
        // A missing or non-decimal first argument fails here, before any native call is made.
        int licenseId = Integer.parseInt(args[0]);
        WelsaVel slm = new WelsaVelImpl();
        System.out.println("slm_init: " + slm.slm_init(new byte[16]));

        // The single-slot outer array is an out-parameter, and the call stores the device list
        // text in devices[0].
        byte[][] devices = new byte[1][];
        System.out.println("slm_enum_device: " + slm.slm_enum_device(devices) + " " + new String(devices[0]));

        // This buffer receives the IPC handle from slm_client_open. The same buffer is then passed
        // to each IPC call, so closing it must come last.
        byte[] ipc = new byte[8];
        System.out.println("slm_client_open: " + slm.slm_client_open(ipc));
        byte[][] desc = new byte[1][];
        System.out.println("slm_get_all_description: " + slm.slm_get_all_description(ipc, desc) + " " + new String(desc[0]));
        System.out.println("slm_client_close: " + slm.slm_client_close(ipc));

        int[] handle = new int[1];
        System.out.println("slm_login(" + licenseId + "): " + slm.slm_login(licenseId, handle) + ", handle " + handle[0]);

        // The second argument is the count of input bytes to encode, here all three.
        byte[] hex = slm.bytes_to_hexstr(new byte[] {0x01, (byte) 0xAB, 0x7F}, 3);
        System.out.println("bytes_to_hexstr: " + new String(hex));
        System.out.println("hexstr_to_bytes: " + java.util.Arrays.toString(slm.hexstr_to_bytes(hex, hex.length)));

        slm.slm_cleanup();
        System.out.println("slm_cleanup: done");
    }
}
