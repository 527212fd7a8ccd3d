// Stand-in for the framework's SqlMgmtDaoFactory, written from this project's calls.
package com.ai.ipu.sql.mgmt;

import java.io.IOException;

public class SqlMgmtDaoFactory {
    public static ISqlMgmtDao createFileSqlMgmtDao(String connName) throws IOException {
        return new FileSqlMgmtDao(connName);
    }
}
