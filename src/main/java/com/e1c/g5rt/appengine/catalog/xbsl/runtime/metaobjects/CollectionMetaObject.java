/*
 * Runtime meta object for the catalog collection. It exposes read-only Items and Count properties
 * and supports iteration over the collection. The instance is the CatalogCollection service of the
 * calling process. Both properties are shared static proxies registered in the constructor before
 * freezing.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects;

import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogCollectionMembers;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.types.CatalogTypes;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogCollection;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtReadonlyMetaPropertyProxy;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import java.util.Iterator;

/**
 * Meta object for catalog collection.
 */
public class CollectionMetaObject extends RuntimeMetaObject<CatalogCollection>
{
	public CollectionMetaObject()
	{
		super(CatalogTypes.COLLECTION, 2, 0, 0, 0);

		addProperty(ItemsProxy.itemsProperty);
		addProperty(CountProxy.countProperty);

		compactAndFreeze();
	}

	@Override
	public Object getInstance(IBslProcess process)
	{
		return process.getService(CatalogCollection.class);
	}

	@Override
	public boolean hasIterator()
	{
		// Reporting true lets scripts iterate the collection; iterator below supplies the
		// elements.
		return true;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public Iterator<Object> iterator(Object instance)
	{
		// The raw cast presents the collection's typed iterator as Iterator<Object>, as the base
		// contract requires.
		return (Iterator)((CatalogCollection)instance).iterator();
	}

	private static final class ItemsProxy extends CtToRtReadonlyMetaPropertyProxy<CatalogCollection>
	{
		/**
		 * A single shared instance serves every collection meta object; it holds no per-instance
		 * state.
		 */
		public static final ItemsProxy itemsProperty = new ItemsProxy();

		ItemsProxy()
		{
			super(CatalogCollectionMembers.ITEMS);
		}

		public Object getItems(CatalogCollection instance, IBslProcess process)
		{
			// Items yields the collection's meta types as returned by getMetaTypes.
			return instance.getMetaTypes();
		}

		@Override
		public Object get(Object instance, IBslProcess process)
		{
			return getItems((CatalogCollection)instance, process);
		}
	}

	private static final class CountProxy extends CtToRtReadonlyMetaPropertyProxy<CatalogCollection>
	{
		public static final CountProxy countProperty = new CountProxy();

		CountProxy()
		{
			super(CatalogCollectionMembers.COUNT);
		}

		public Object getCount(CatalogCollection instance, IBslProcess process)
		{
			// Count is the size of getEntityTypes(), boxed to an Integer.
			return instance.getEntityTypes().size();
		}

		@Override
		public Object get(Object instance, IBslProcess process)
		{
			return getCount((CatalogCollection)instance, process);
		}
	}
}
