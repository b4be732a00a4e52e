// Stand-in for the 1C:Element platform.
package com.e1c.g5.treesql.lang.execution;

public class TreeSqlAccessDeniedException extends RuntimeException
{
    public TreeSqlAccessDeniedException(String message)
    {
        super(message);
    }
}
