package welsavel.api.impl;

import welsavel.api.interfaces.WelsaVel;
import welsavel.consts.INFO_TYPE;
import welsavel.consts.LIC_USER_DATA_TYPE;

/**
 * Slm服务接口实现类。
 */
public class WelsaVelImpl implements WelsaVel{
	static {
		System.loadLibrary("welsavel");
	}

	/**
	 * 将整数转化为高32位全为0的64位有符号数
	 * @param val 转化前的整数
	 * @return 64位数值
	 */
	public synchronized long convert_to_long(int val){
		// The mask keeps the low 32 bits without sign extension, so a negative native code becomes
		// a large positive value. For example, -1 becomes 4294967295 (0xFFFFFFFF), not -1L. Every
		// wrapper below returns its native code through this method, so callers must compare
		// results as unsigned 32-bit values.
		return val & 0x00000000ffffffffL;
	}

	
	/**
	 * 将16进制字符数组转换为相应的字节数组
	 * @param hstr 16进制字符数组。
	 * @param count hstr中前count个字符将被转换为字节数组中。
	 * @return 字节数组。
	 * @throws IllegalArgumentException 
	 * <br>(1) count <= 0
	 * <br>(2) count > hstr.length，
	 * <br>(3) count % 2 != 0，即count的值不能被2整除。
	 */
	public synchronized byte[] hexstr_to_bytes(byte[] hstr, int count){
		if (count <= 0) throw new IllegalArgumentException("count <= 0");
		if (count > hstr.length) throw new IllegalArgumentException("count > hex.length");
		if (count % 2 != 0) throw new IllegalArgumentException("count参数值不是2的倍数");
		
		// Each pair of characters yields one byte, so count must be even. Only the first count
		// characters of hstr are read.
		byte[] res = new byte[count / 2];		
		int index = 0; int temp = 0; int i = 0;
		while (i < count){
			int h = 0;
			for (int j = 0; j < 2; ++j){				
				// The nibble read first is shifted left by the second pass, so the first character
				// of each pair is the high half. For example, "1F" becomes 0x1F (31).
				h = h << 4;
				// The byte is masked to 0-255 before it is compared with the character ranges.
				temp = hstr[i++] & 0x000000ff;
				// Subtracting 48 maps '0'-'9' to 0-9. Subtracting 87 maps 'a'-'f' to 10-15 ('a' is
				// 97), and subtracting 55 maps 'A'-'F' to 10-15 ('A' is 65). A character in none
				// of these ranges adds 0 to its nibble without an error.
				if (temp >= '0' && temp <= '9') h |= temp - 48;
				else if (temp >= 'a' && temp <= 'f') h |= temp - 87;
				else if (temp >= 'A' && temp <= 'F') h |= temp - 55;
			}
			res[index++] = (byte)h;
		}
		
		return res;
	}
	
	/**
	 * 将字节数组转换为相应的16进制字符数组，注意，16进制字符之间无分隔符。
	 * @param bytes 字节数组。
	 * @param count bytes中前count个字节将被转换为16进制字符数组。
	 * @return 16进制字符数组。
	 * @throws IllegalArgumentException <br>(1) count <= 0。<br>(2) count > bytes.length。
	 */
	public synchronized byte[] bytes_to_hexstr(byte[] bytes, int count){
		if (count <= 0) throw new IllegalArgumentException("count <= 0");
		if (count > bytes.length) throw new IllegalArgumentException("count > data.length");
		
		byte[] res = new byte[count*2];		
		int index = 0; int temp = 0; int i = 0;
		while (i < count){
			for (int j = 0; j < 2; ++j){
				// The mask comes before the shift because a negative byte widened to int would
				// otherwise shift in sign bits. For example, (byte)0xAB is -85, and -85 >> 4 is
				// -6, while (0xAB & 0xff) >> 4 is 10.
				if (j == 0) temp = (bytes[i] & 0x000000ff) >> 4;
				else temp = bytes[i] & 0x0000000f;
				if (temp < 10) res[index++] = (byte)(temp + 48);
				else{					
					// Digits 10 to 15 map to 'a' to 'f' (97 + n - 10), so the output is always
					// lowercase. For example, the byte 0xAB becomes the characters "ab", and the
					// output holds 2 * count bytes.
					res[index++] = (byte)(temp - 10 + 97);
				}
			}
			i++;
		}
		
		return res;
	}
	
	
	/**
	 * SLM初始化，须在使用SLM服务前首先调用。
	 * @param password 密码，须16字节长。
	 * @return 返回 LERR_OK 表示成功，其它返回值表示失败，应调用slm_get_error_desc得到错误描述信息。
	 * @throws IllegalArgumentException 参数错误
	 */
	private static synchronized native int slm_init_ex(byte[] password);
	public synchronized long slm_init(byte[] password){
		if (password == null) throw new NullPointerException("password == null");
		// The password must be exactly 16 bytes, and this is checked here before the native init
		// is reached.
		if (password.length != 16) throw new IllegalArgumentException("password.length != 16");
		return convert_to_long(slm_init_ex(password));
	}
		
	 /**
     * 退出SLM服务，所有资源（句柄等）将被释放。
     */		
	private static synchronized native void slm_cleanup_ex();
	public synchronized void slm_cleanup(){
		// Each native method is static synchronized, so native calls are serialized on the class
		// lock across all instances. The public wrappers also lock the instance.
		slm_cleanup_ex();
	}
		
	
	 /**
     * 辅助函数，检查客户端整数id的合法性。
     * @param license_id 客户端id。
     * @throws IllegalArgumentException
     */
	private synchronized void check_license_id(int license_id){
		if (license_id < 0) throw new IllegalArgumentException("license_id < 0");
	}
		
	
	 /**
     * 登入License Server获取一个可用的句柄。
     * <br>所有API调用前,必须先登入，在登入之后操作结束后应注销句柄。
     * <br>注销之后就不能再使用这个句柄了，否则就会产生未知错误！
     * @param license_id 客户端帐号ID
     * @param slm_handle 一个长度不为0的数组，操作成功后会保存返回句柄。
     * @return 返回 LERR_OK 表示成功，其它返回值表示失败，应调用 slm_get_error_desc 函数得到错误描述信息。
     * @throws NullPointerException <br>(1) slm_handle == null，(2) slm_handle.length == 0。
     * @throws IllegalArgumentException license_id是负数。        
     */
	private static synchronized native int slm_login_ex(int license_id, int[] slm_handle);	
	public synchronized long slm_login(int license_id, int[] slm_handle){
		check_license_id(license_id);
		if (slm_handle == null) throw new NullPointerException("slm_handle == null");
		// The handle is written into slm_handle by the native call, so the array needs at least
		// one slot.
		if (slm_handle.length == 0) throw new NullPointerException("slm_handle.length == 0");
		return convert_to_long(slm_login_ex(license_id, slm_handle));
	}
	
	
	/**
     * 根据sn登入License Server获取一个可用的句柄。
     * @param decrypt_default_key sn，须16字节长。
     * @param license_id 客户端帐号ID
     * @param slm_handle 一个长度不为0的数组，操作成功后会保存返回句柄。
     * @return 返回 LERR_OK 表示成功，其它返回值表示失败，应调用 slm_get_error_desc 函数得到错误描述信息。
     * @throws NullPointerException 
     * @throws IllegalArgumentException
     */
	private static synchronized native int slm_login2_ex(byte[] decrypt_default_key, int license_id, int[] slm_handle);
	public synchronized long slm_login2(byte[] decrypt_default_key, int license_id, int[] slm_handle){
		if (decrypt_default_key == null) throw new NullPointerException("sn == null");
		// The key must be exactly 16 bytes. A wrong length throws NullPointerException, not
		// IllegalArgumentException.
		if (decrypt_default_key.length != 16) throw new NullPointerException("sn.length != 16");
		check_license_id(license_id);
		if (slm_handle == null) throw new NullPointerException("slm_handle == null");
		// As with slm_login, slm_handle must have at least one slot to receive the handle.
		if (slm_handle.length == 0) throw new NullPointerException("slm_handle.length == 0");
		return convert_to_long(slm_login2_ex(decrypt_default_key, license_id, slm_handle));
	}
	
	
	/**
     * 注销句柄。
     * @param slm_handle 上次登入时返回的句柄。
     * @return 返回 LERR_OK 表示成功，其它返回值表示失败，应调用slm_get_error_desc函数得到错误描述信息。
     */
	private static synchronized native int slm_logout_ex(int slm_handle);
	public synchronized long slm_logout(int slm_handle){
		return convert_to_long(slm_logout_ex(slm_handle));
	}
	
	
	/**
     * 获取当前用户Slm Client的信息。
     * @param slm_handle 登录成功后的slm句柄。
     * @param type 要获取的信息类别。
     * @param result 长度大于0的二维数组，用于保存返回的结果。
     * @return 失败返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     */
	private static synchronized native int slm_get_info_ex(int slm_handle, int type, byte[][] result);
	public synchronized long slm_get_info(int slm_handle, INFO_TYPE type, byte[][] result){
		if (result == null) throw new NullPointerException("result == null");
		// result needs at least one slot for the native call to fill.
		if (result.length == 0) throw new NullPointerException("result.length == 0");
		return convert_to_long(slm_get_info_ex(slm_handle, type.get(), result));
	}
	
	
	/**
     * 保持当前句柄，对长时间不操作的用户表示心跳的作用。
     * @param slm_handle 当前句柄。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     */
	private static synchronized native int slm_keep_alive_ex(int slm_handle);
	public synchronized long slm_keep_alive(int slm_handle){
		return convert_to_long(slm_keep_alive_ex(slm_handle));
	}
	
	
	/**
     * 获取私有数据的长度。
     * @param slm_handle <br>当前句柄。
     * @param data_type <br>私有数据类型。
     * @param size_list <br>用于接收返回数据。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     */
	private static synchronized native int slm_user_data_getsize_ex(int slm_handle, int data_type, int[] size_list);
	public synchronized long slm_user_data_getsize(int slm_handle, LIC_USER_DATA_TYPE data_type, int[] size_list){
		if (data_type == null) throw new NullPointerException("data_type == null");
		if (size_list == null) throw new NullPointerException("size == null");
		// size_list receives the size, so it needs at least one slot.
		if (size_list.length == 0) throw new NullPointerException("size.length == 0");
		return convert_to_long(slm_user_data_getsize_ex(slm_handle, data_type.get(), size_list));		
	}
	
	
	/**
     * 读取私有数据。
     * @param slm_handle <br>当前句柄。
     * @param data_type <br>私有数据类型。
     * @param read_buf <br>接收读取数据的缓冲。
     * @param offset <br>在后台读取数据的偏移地址。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用slm_get_error_desc函数得到错误描述。
     */
	private static synchronized native int slm_user_data_read_ex(int slm_handle, int data_type, byte[] read_buf, int offset);
	public synchronized long slm_user_data_read(int slm_handle, LIC_USER_DATA_TYPE data_type, byte[] read_buf, int offset){
		if (read_buf == null) throw new NullPointerException("read_buf == null");
		if (read_buf.length == 0) throw new IllegalArgumentException("read_buf.length == 0");
		// Only a negative offset is rejected. Whether offset plus the buffer length fits the
		// stored data is left to the native call.
		if (offset < 0) throw new IllegalArgumentException("offset < 0");
		return convert_to_long(slm_user_data_read_ex(slm_handle, data_type.get(), read_buf, offset));		
	}
	
	
	/**
     * 写私有数据。
     * @param slm_handle <br>当前句柄。
     * @param write_buf <br>将写入的数据内容。
     * @param offset <br>将写入的数据在后台的偏移地址。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     */
	private static synchronized native int slm_user_data_write_ex(int slm_handle, byte[] write_buf, int offset);
	public synchronized long slm_user_data_write(int slm_handle, byte[] write_buf, int offset){
		if (write_buf == null) throw new NullPointerException("write_buf == null");
		if (write_buf.length == 0) throw new IllegalArgumentException("write_buf.length == 0");
		// As with the read methods, only a negative offset and an empty buffer are rejected before
		// the native write.
		if (offset < 0) throw new IllegalArgumentException("offset < 0");
		return convert_to_long(slm_user_data_write_ex(slm_handle, write_buf, offset));		
	}
	
	
	/**
     * 获取公有数据的长度。
     * @param slm_handle <br>当前句柄。
     * @param abs_index <br>file ID，须非负。
     * @param size_list <br>用于接收返回数据。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     */
	private static synchronized native int slm_pub_data_getsize_ex(int slm_handle, int abs_index, int[] size_list);
	public synchronized long slm_pub_data_getsize(int slm_handle, int abs_index, int[] size_list){
		// abs_index goes through the same non-negative check as license_id.
		check_license_id(abs_index);
		if (size_list == null) throw new NullPointerException("size == null");
		if (size_list.length == 0) throw new NullPointerException("size.length == 0");
		return convert_to_long(slm_pub_data_getsize_ex(slm_handle, abs_index, size_list));
	}
	
	
	/**根据slm_pub_data_getsize获取的长度，分配输出buffer。
     * 读取公有数据。
     * @param slm_handle <br>当前句柄。
     * @param abs_index <br>数据的绝对位置索引。
     * @param read_buf <br>接收读取数据的缓冲。
     * @param offset <br>在后台读取数据的偏移地址。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     */
	private static synchronized native int slm_pub_data_read_ex(int slm_handle, int abs_index, byte[] read_buf, int offset);
	public synchronized long slm_pub_data_read(int slm_handle, int abs_index, byte[] read_buf, int offset){
		if (read_buf == null) throw new NullPointerException("read_buf == null");
		if (read_buf.length == 0) throw new IllegalArgumentException("read_buf.length == 0");
		// Only a negative offset is rejected here. The buffer size is expected to come from
		// slm_pub_data_getsize.
		if (offset < 0) throw new IllegalArgumentException("offset < 0");
		return convert_to_long(slm_pub_data_read_ex(slm_handle, abs_index, read_buf, offset));
	}
	
	
	/**
     * 列举当前客户端插入的所有lock的info描述列表。
     * @param device_info 用于接收返回数据。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用slm_get_error_desc函数得到错误描述。
     * @throws IllegalArgumentException
     * @throws NullPointerException
     */
	private static synchronized native int slm_enum_device_ex(byte[][] device_info);
	public synchronized long slm_enum_device(byte[][] device_info){
		if (device_info == null) throw new NullPointerException("device_info == null");
		// device_info needs at least one slot to receive the enumeration result.
		if (device_info.length == 0) throw new IllegalArgumentException("device_info.length == 0");
		return convert_to_long(slm_enum_device_ex(device_info));		
	}
	

	/**
     * 根据device_key，列举指定device中的所有client info描述列表。
     * @param device_key device的编号，在slm_enum_device返回的信息中获取。
     * @param license_ids 用于存储查询结果。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     * @throws IllegalArgumentException device_key.length == 0 或者 license_ids.length == 0
     * @throws NullPointerException device_key == null 或者 license_ids == null
     */
	private static synchronized native int slm_enum_license_id_ex(byte[] device_key, byte[][] license_ids);
	public synchronized long slm_enum_license_id(byte[] device_key, byte[][] license_ids){
		if (device_key == null) throw new NullPointerException("device_info == null");
		if (device_key.length == 0) throw new IllegalArgumentException("device_info.length == 0");
		if (license_ids == null) throw new NullPointerException("license_ids == null");
		// Both arrays must be non-null and non-empty. The exception messages for device_key use
		// the name device_info.
		if (license_ids.length == 0) throw new IllegalArgumentException("license_ids.length == 0");
		return convert_to_long(slm_enum_license_id_ex(device_key, license_ids));
	}
	
	/**
     * 检查ipc的合法性。
     * @param ipc ipc参数
     * @throws NullPointerException <br>ipc == null 或者 ipc.length != 8
     */
	private synchronized void check_ipc_arg(byte[] ipc){
		if (ipc == null) throw new NullPointerException("ipc == null");
		// The ipc must be exactly 8 bytes. A wrong length throws NullPointerException, as this
		// method's own Javadoc states.
		if (ipc.length != 8) throw new NullPointerException("ipc.length != 8");
	}

	/**
     * 打开一个IPC用于和SLM通信。
     * @param ipc IPC ID，用于返回成功打开的ipc句柄。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     * @throws NullPointerException <br>ipc == null 或者 ipc.length != 8
     */
	private static synchronized native int slm_client_open_ex(byte[] ipc);
	public synchronized long slm_client_open(byte[] ipc){
		// Only the length is checked here. An all-zero ipc is accepted because the native open
		// fills it in.
		check_ipc_arg(ipc);
		return convert_to_long(slm_client_open_ex(ipc));	
	}
	
	
	/**
     * 关闭ipc。
     * @param ipc ipc closed后被置为全0。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     */
	private static synchronized native int slm_client_close_ex(byte[] ipc);
	
	
	/**
     * 检查ipc的值是否全为0，是则抛出异常，否则什么都不做。
     * @param ipc ipc参数
     * @throws IllegalArgumentException
     */
	private synchronized void check_addr(byte[] ipc){
		// The method returns on the first non-zero byte and throws only when every byte is zero.
		// An empty array would also throw, but callers run check_ipc_arg first, which fixes the
		// length at 8.
		for (int i = 0; i < ipc.length; ++i) if (ipc[i] != 0x00) return;
		throw new IllegalArgumentException();			
	}
		
	
	/**
     * 将ipc的值全部置为0。
     * @param ipc ipc参数
     */
	private synchronized void set_addr_zeros(byte[] ipc){
		for (int i = 0; i < ipc.length; ++i) ipc[i] = 0x00;		
	}
	
	public synchronized long slm_client_close(byte[] ipc){
		check_ipc_arg(ipc);
		try{
			// An ipc whose bytes are all zero is rejected here. That is the state this method
			// leaves behind, so a closed ipc is refused before it reaches native code.
			check_addr(ipc);
		}catch(Exception e){
			// Any exception from check_addr is replaced with one carrying this message. The same
			// wrap appears in every method that checks the address.
			throw new IllegalArgumentException("无效ipc");
		}
		
		try{
			return convert_to_long(slm_client_close_ex(ipc));
		}finally{
			// This runs in finally, so the caller's ipc is zeroed even when the native close
			// throws. The zeroed ipc then fails check_addr, which means it cannot be passed to
			// close or to the query methods a second time.
			set_addr_zeros(ipc);
		}
	}


    /**
     * 获取SLM系统中所有有效slm实例描述信息的列表。
     * <br>通过函数slm_get_device_info可获取某个slm实例更详细的描述信息。
     * @param ipc ipc
     * @param desc 用于存储查询结果。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     * @throws IllegalArgumentException <br>ipc地址无效。
     * @throws NullPointerException <br>desc == null
     */
	private static synchronized native int slm_get_all_description_ex(byte[] ipc, byte[][] desc);
	public synchronized long slm_get_all_description(byte[] ipc, byte[][] desc){
		check_ipc_arg(ipc);
		try{
			check_addr(ipc);
		}catch(Exception e){
			throw new IllegalArgumentException("无效ipc");
		}
		if (desc == null) throw new NullPointerException("desc == null");
		// desc must have at least one slot for the native call to fill.
		if (desc.length == 0) throw new NullPointerException("desc.length == 0");	
		return convert_to_long(slm_get_all_description_ex(ipc, desc));	
	}
	
	/**
     * 检查desc的合法性。
     * @param desc desc参数。
     * @throws NullPointerException <br>desc == null或者desc.length == 0
     */
	private synchronized void check_desc_arg(byte[] desc){
		if (desc == null) throw new NullPointerException("desc == null");
		if (desc.length == 0) throw new NullPointerException("desc.length == 0");
	}
	
	
	/**
     * 检查result的合法性。
     * @param result result参数。
     * @throws NullPointerException <br>result == null或者result.length == 0
     */
	private synchronized void check_result_arg(byte[][] result){
		if (result == null) throw new NullPointerException("result == null");
		if (result.length == 0) throw new NullPointerException("result.length == 0");
	}
	

	/**
     * 根据指定描述获取对应的设备信息列表。
     * @param ipc ipc
     * @param desc desc
     * @param result result
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     * @throws NullPointerException <br>ipc == null
	 * <br>ipc.length != 8
	 * <br>result == null
	 * <br>result.length == 0
	 * <br>desc == null
	 * <br>desc.length == 0
	 * @throws IllegalArgumentException <br>ipc地址无效。
     */
	private static synchronized native int slm_get_device_info_ex(byte[] ipc, byte[] desc, byte[][] result);
	public synchronized long slm_get_device_info(byte[] ipc, byte[] desc, byte[][] result){
		check_ipc_arg(ipc);
		try{
			check_addr(ipc);
		}catch(Exception e){
			throw new IllegalArgumentException("无效ipc");
		}
		// The desc and result checks come after the ipc checks, so an invalid ipc is reported
		// first.
		check_desc_arg(desc);
		check_result_arg(result);		
		return convert_to_long(slm_get_device_info_ex(ipc, desc, result));
	}
	
	/**
     * 根据指定描述读取对应的简要授权上下文信息。
     * @param ipc ipc
     * @param desc desc
     * @param license_context result
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     * @throws NullPointerException <br>ipc == null
	 * <br>ipc.length != 8
	 * <br>result == null
	 * <br>result.length == 0
	 * <br>desc == null
	 * <br>desc.length == 0
	 * @throws IllegalArgumentException <br>ipc地址无效。
     */
	private static synchronized native int slm_read_brief_license_context_ex(byte[] ipc, byte[] desc, byte[][] license_context);
	
	public synchronized long slm_read_brief_license_context(byte[] ipc, byte[] desc, byte[][] license_context){
		check_ipc_arg(ipc);
		try{
			check_addr(ipc);
		}catch(Exception e){
			throw new IllegalArgumentException("无效ipc");
		}
		check_desc_arg(desc);
		check_result_arg(license_context);
		return convert_to_long(slm_read_brief_license_context_ex(ipc, desc, license_context));
	}
	
	
	/**
     * 根据指定描述读取对应的完整会话上下文信息。
     * @param ipc ipc
     * @param desc desc
     * @param session_context result
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     * @throws NullPointerException <br>ipc == null
	 * <br>ipc.length != 8
	 * <br>result == null
	 * <br>result.length == 0
	 * <br>desc == null
	 * <br>desc.length == 0
	 * @throws IllegalArgumentException <br>ipc地址无效。
     */
	private static synchronized native int slm_read_session_context_ex(byte[] ipc, byte[] desc, byte[][] session_context);
	
	public synchronized long slm_read_session_context(byte[] ipc, byte[] desc, byte[][] session_context){
		check_ipc_arg(ipc);
		try{
			check_addr(ipc);
		}catch(Exception e){
			throw new IllegalArgumentException("无效ipc");
		}
		check_desc_arg(desc);
		check_result_arg(session_context);
		return convert_to_long(slm_read_session_context_ex(ipc, desc, session_context));
	}
	
	/**
     * 获取byte数组的子数组。
     * <li> 子数组包括起始索引元素，不包括结束索引元素。
     * @param ba 父数组。
     * @param startIndex 索引号。
     * @param endIndex 索引号。
     * @throws NullPointerException
     * @throws IllegalArgumentException
     */
	public synchronized byte[] get_sub_array(byte[] ba, int startIndex, int endIndex){
		if (ba == null) throw new NullPointerException("ba == null");
		if (startIndex < 0) throw new IllegalArgumentException("startIndex < 0");
		// Because startIndex must be below ba.length, an empty ba is always rejected, and so is
		// startIndex == endIndex == ba.length. When startIndex == endIndex < ba.length, the result
		// is an empty array.
		if (startIndex >= ba.length) throw new IllegalArgumentException("startIndex >= ba.length");
		if (endIndex < 0) throw new IllegalArgumentException("endIndex < 0");
		if (endIndex > ba.length) throw new IllegalArgumentException("endIndex > ba.length");
		if (startIndex > endIndex) throw new IllegalArgumentException("startIndex > endIndex");
		
		// The end index is exclusive. For example, with ba of length 5, (1, 4) copies ba[1] to
		// ba[3] into a new 3-byte array.
		byte[] sub_array = new byte[endIndex - startIndex];
		for (int i = 0; i < sub_array.length; ++i) sub_array[i] = ba[startIndex + i];
		return sub_array;
	}
	
	
	/**
     * 获取当前会话用户的文件信息列表。
	 * @param ipc ipc
     * @param desc desc
     * @param filelist_info 用于存放返回结果。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     * @throws NullPointerException <br>ipc == null
	 * <br>ipc.length != 8
	 * <br>result == null
	 * <br>result.length == 0
	 * <br>desc == null
	 * <br>desc.length == 0
	 * @throws IllegalArgumentException <br>ipc地址无效。
     */
	private static synchronized native int slm_get_filelist_info_ex(byte[] ipc, byte[] desc, byte[][] filelist_info);
	
	public synchronized long slm_get_filelist_info(byte[] ipc, byte[] desc, byte[][] filelist_info){
		check_ipc_arg(ipc);
		try{
			check_addr(ipc);
		}catch(Exception e){
			throw new IllegalArgumentException("无效ipc");
		}
		check_desc_arg(desc);
		check_result_arg(filelist_info);
		return convert_to_long(slm_get_filelist_info_ex(ipc, desc, filelist_info));
	}
	
	
	/**
     * 更新License到云锁。
     * @param d2c_pkg d2c数据。
     * @param error_msg 用于存放返回结果。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     * @throws NullPointerException <br>d2c_pkg == null或者error_msg == null
     * @throws IllegalArgumentException <br>d2c_pkg.length == 0或者error_msg.length == 0
	 */
	private static synchronized native int slm_update_ex(byte[] d2c_pkg, byte[][] error_msg);

	public synchronized long slm_update(byte[] d2c_pkg, byte[][] error_msg){
		if (d2c_pkg == null) throw new NullPointerException("d2c_pkg == null");
		if (d2c_pkg.length == 0) throw new IllegalArgumentException("d2c_pkg.length == 0");
		if (error_msg == null) throw new NullPointerException("error_msg == null");
		if (error_msg.length == 0) throw new IllegalArgumentException("error_msg.length == 0");
		// The first slot is cleared before the native call, so a message left from an earlier call
		// on the same array is not read as this call's result.
		error_msg[0] = null;
		return convert_to_long(slm_update_ex(d2c_pkg, error_msg));
	}
	
	
	/**
     * 将指定的License更新到指定的设备上。
     * @param lock_sn 用于定位device的唯一标识，长度不超过96字节。
     * @param d2c_pkg d2c数据。
     * @param error_msg 用于存放返回结果。
     * @return 成功返回LERR_OK，否则，返回错误代码，可使用 slm_get_error_desc 函数得到错误描述。
     * @throws NullPointerException <br>lock_sn == null、d2c_pkg == null或者error_msg == null
     * @throws IllegalArgumentException <br>lock_sn.length == 0、lock_sn.length > 96、d2c_pkg.length == 0或者error_msg.length == 0
	 */
	private static synchronized native int slm_update_ex_ex(byte[] lock_sn, byte[] d2c_pkg, byte[][] error_msg);
	
	public synchronized long slm_update_ex(byte[] lock_sn, byte[] d2c_pkg, byte[][] error_msg){
		if (lock_sn == null) throw new NullPointerException("lock_sn == null");
		if (lock_sn.length == 0) throw new IllegalArgumentException("lock_sn.length == 0");
		// lock_sn must be 1 to 96 bytes long, and this is checked before any native call.
		if (lock_sn.length > 96) throw new IllegalArgumentException("lock_sn.length > 96");
		if (d2c_pkg == null) throw new NullPointerException("d2c_pkg == null");
		if (d2c_pkg.length == 0) throw new IllegalArgumentException("d2c_pkg.length == 0");
		if (error_msg == null) throw new NullPointerException("error_msg == null");
		if (error_msg.length == 0) throw new IllegalArgumentException("error_msg.length == 0");
		
		// The first slot is cleared before the native call, so a message left from an earlier call
		// on the same array is not read as this call's result.
		error_msg[0] = null;
		return convert_to_long(slm_update_ex_ex(lock_sn, d2c_pkg, error_msg));
	}
	
	
	/**
     * 用于执行算法的调用执行功能。
     * @param slm_handle slm句柄。
     * @param exfname 接口名称。
     * @param inbuf 执行所需输入的数据。
     * @param poutbuf 执行产生的输出数据。
     * @param retSize 数组对象，用来接收poutbuf的实际数据长度。
     * @return 错误码。
     */
	private static synchronized native int slm_execute_static_ex(int slm_handle, byte[] exfname, byte[] inbuf, byte[] poutbuf, int[] retSize);
	
	public synchronized long slm_execute_static(int slm_handle, byte[] exfname, byte[] inbuf, byte[] poutbuf, int[] retSize){
		if (exfname == null) throw new NullPointerException("exfname == null");
		if (exfname.length == 0) throw new IllegalArgumentException("exfname.length == 0");
		if (inbuf == null) throw new NullPointerException("inbuf == null");
		if (inbuf.length == 0) throw new IllegalArgumentException("inbuf.length == 0");
		if (poutbuf == null) throw new NullPointerException("poutbuf == null");
		if (poutbuf.length == 0) throw new IllegalArgumentException("poutbuf.length == 0");
		if (retSize == null) throw new NullPointerException("pretsize == null");
		// retSize receives the number of bytes written to poutbuf, so it needs at least one slot.
		// Every input array must also be non-empty.
		if (retSize.length == 0) throw new IllegalArgumentException("pretsize.length == 0");
		return convert_to_long(slm_execute_static_ex(slm_handle, exfname, inbuf, poutbuf, retSize));
	}

}
