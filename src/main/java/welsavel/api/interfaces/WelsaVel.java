/*
 * Declares a licensing API whose calls mostly return a long status and pass names, descriptions
 * and data as byte arrays. The two login methods take an int[] handle, while logout, get_info,
 * keep_alive and the user and public data methods take a plain int handle. The client-side calls
 * instead share a byte[] ipc argument, and most of them also take a byte[] desc.
 */
package welsavel.api.interfaces;

import welsavel.consts.INFO_TYPE;
import welsavel.consts.LIC_USER_DATA_TYPE;

public interface WelsaVel {

    long slm_init(byte[] password);

    void slm_cleanup();

    long slm_login(int lic_id, int[] handle);

    long slm_login2(byte[] login_param, int size, int[] handle);

    long slm_logout(int handle);

    long slm_get_info(int handle, INFO_TYPE flag, byte[][] info);

    long slm_keep_alive(int handle);

    long slm_user_data_getsize(int handle, LIC_USER_DATA_TYPE type, int[] size);

    /**
     * Unlike the write method below, reading takes a LIC_USER_DATA_TYPE, so the caller chooses
     * which user data area to read.
     */
    long slm_user_data_read(int handle, LIC_USER_DATA_TYPE type, byte[] buffer, int offset);

    long slm_user_data_write(int handle, byte[] buffer, int offset);

    long slm_pub_data_getsize(int handle, int file, int[] size);

    long slm_pub_data_read(int handle, int file, byte[] buffer, int offset);

    long slm_enum_device(byte[][] device_info);

    long slm_enum_license_id(byte[] device, byte[][] license_id);

    long slm_client_open(byte[] ipc);

    long slm_client_close(byte[] ipc);

    long slm_get_all_description(byte[] ipc, byte[][] desc);

    long slm_get_device_info(byte[] ipc, byte[] desc, byte[][] result);

    long slm_read_brief_license_context(byte[] ipc, byte[] desc, byte[][] license_context);

    long slm_read_session_context(byte[] ipc, byte[] desc, byte[][] session_context);

    byte[] get_sub_array(byte[] ba, int startIndex, int endIndex);

    byte[] hexstr_to_bytes(byte[] hstr, int count);

    byte[] bytes_to_hexstr(byte[] bytes, int count);

    long slm_get_filelist_info(byte[] ipc, byte[] desc, byte[][] filelist_info);

    long slm_update(byte[] d2c_pkg, byte[][] error_msg);

    long slm_update_ex(byte[] lock_sn, byte[] d2c_pkg, byte[][] error_msg);

    /**
     * Takes an int session and an output buffer, with a separate int[] outsize next to outdata.
     */
    long slm_execute_static(int hSession, byte[] pmd_guid_str, byte[] indata, byte[] outdata, int[] outsize);
}
