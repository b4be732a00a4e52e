package com.e1c.g5rt.appengine.catalog.runtime.spi;

/**
 * The user handlers written in BSL.
 */
public interface ICatalogUserHandlers extends CatalogSpi
{
}
