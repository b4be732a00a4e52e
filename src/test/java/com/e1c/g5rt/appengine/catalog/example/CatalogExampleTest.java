/*
 * Runs the example program and checks, line by line, what it prints: the item found by key, its
 * full presentation and the count of catalogs.
 */
package com.e1c.g5rt.appengine.catalog.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class CatalogExampleTest
{
    @Test
    void mainFindsAnItemByKeyAndCountsTheCatalogs()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The autoflushing stream makes each println reach the buffer before the lines are split.
        System.setOut(new PrintStream(printed, true));
        try
        {
            CatalogExample.main(new String[0]);
        }
        finally
        {
            // Restored in finally so that later tests print to the console even where main throws.
            System.setOut(out);
        }
        // The \R pattern matches any line break, so the split works whatever separator the
        // platform uses.
        String[] lines = printed.toString().split("\\R");
        assertEquals("Companies.FindByKey(\"C02\"): Globex", lines[0]);
        assertEquals("Full presentation: Companies: Globex", lines[1]);
        assertEquals("Catalogs.Count: 2", lines[3]);
    }
}
