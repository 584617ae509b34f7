package welsavel.consts;

public class ST_LOGIN_PARAM {
    public int size;

    public int license_id;

    public int timeout;
    public int login_mode;
    public int login_flag;

    public byte[] sn = new byte[16];
    public char[]  server = new char[32];

    public char[]  access_token = new char[64];
    public char[]  cloud_server = new char[100];
    public byte[]  snippet_seed = new byte[32];

    public byte[]  user_guid = new byte[128];   /**< GUID DATA, should be NULL terminate string, length no longer than 127 !**/

    /**
     * 392 = 5 ints (20) + 16 + 32 + 64 + 100 + 32 + 128, counting each array element as one byte.
     * The size field is not read.
     */
    public int getSize()
    {
        // fixed byte size of the native login parameter structure
        return 392;
    }
  }
