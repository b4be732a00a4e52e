// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.numbering.common.prj;

public class NumberingException extends RuntimeException
{
}
