// Stand-in for the framework's IpuUtility, written from this project's calls.
package com.ai.ipu.basic.util;

public class IpuUtility {
    public static void errorCode(String code) {
        throw new IpuBaseException(code);
    }
}
