/*
 * Builds the runtime member table for a catalog's object type: a lookup by UUID, an optional
 * lookup by key, access-list methods, and read-only Owner and DataType properties. Each member is
 * a proxy whose invoke casts the instance and delegates to a typed method. Lookups go either to
 * the EntityLookupService of the calling process or to the CatalogObject's own findRef. Search
 * failures are rewrapped as script exceptions. Every member is added in the constructor before
 * compactAndFreeze.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.accesscontrol.api.xbsl.AccessListMethods;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogDataType;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogObjectType;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRefType;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogObjectMembers;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogObject;
import com.e1c.g5rt.appengine.core.entity.runtime.EntityLookupService;
import com.e1c.g5rt.appengine.core.entity.runtime.exceptions.EntitySearchException;
import com.e1c.g5rt.appengine.core.entity.xbsl.runtime.EntitySearchBslException;
import com.e1c.g5rt.appengine.core.runtime.RuntimeInstanceProvider;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaMethodProxy;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtReadonlyMetaPropertyProxy;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import java.util.List;
import java.util.UUID;

/**
 * Meta object for catalog object (runtime variant)
 */
public final class CatalogObjectMetaObject extends RuntimeMetaObject<CatalogObject>
{
	/**
	 * @param type Type
	 * @param findByKeyOptions Options
	 */
	public CatalogObjectMetaObject(CatalogObjectType type,
			@Nullable CatalogObjectMembers.FindByKeyOptions findByKeyOptions)
	{
		super(type);

		// The reference type supplies both the lookup target and the catalog whose data type backs
		// the access-list methods and the DataType property.
		CatalogRefType catalog = type.getRefType();
		CatalogDataType dataType = catalog.getCatalog().getDataType();

		addMethod(new FindByUuidProxy(catalog));

		// The key lookup is registered only when options are supplied; with null options the
		// object exposes no find-by-key method at all.
		if (findByKeyOptions != null)
		{
			addMethod(new FindByKeyProxy(findByKeyOptions, catalog));
		}

		// The consumer is how the generic access-list methods hand the resulting CatalogItem list
		// back to this catalog object, through setAccessList.
		addMethod(AccessListMethods.create(type, dataType,
				new AccessListMethods.AccessListConsumer<CatalogObject, CatalogItem>()
				{
					@Override
					public void accept(CatalogObject self, List<CatalogItem> list)
					{
						self.setAccessList(list);
					}
				}));

		addProperty(new OwnerProperty(catalog));
		addProperty(new DataTypeProperty(dataType));

		// Freezes the member table, so every addMethod and addProperty call must come before this
		// line.
		compactAndFreeze();
	}

	@Override
	public Object getInstance(IBslProcess process)
	{
		// The instance is not cached here; each call asks the process's RuntimeInstanceProvider
		// for the one matching this meta object's type.
		return process.getService(RuntimeInstanceProvider.class).getInstance((CatalogObjectType)owner());
	}

	private static final class FindByUuidProxy extends CtToRtMetaMethodProxy<CatalogObject>
	{
		private final CatalogRefType catalogType;

		private FindByUuidProxy(CatalogRefType catalogType)
		{
			super(CatalogObjectMembers.findByUuidMethod(catalogType));
			this.catalogType = catalogType;
		}

		public Object findByUuid(CatalogObject object, Object[] args, IBslProcess process)
		{
			// args[0] must be a UUID, or the cast throws ClassCastException; the service result is
			// returned unchanged.
			UUID uuid = (UUID)args[0];

			return process.getService(EntityLookupService.class)
					.findByUuid(catalogType, uuid);
		}

		@Override
		public Object invoke(Object instance, Object[] arguments, IBslProcess process)
		{
			return findByUuid((CatalogObject)instance, arguments, process);
		}
	}

	private static final class FindByKeyProxy extends CtToRtMetaMethodProxy<CatalogObject>
	{
		/**
		 * Copied from the options at construction and fixed for this proxy's lifetime; it decides
		 * whether args[1] is ever read.
		 */
		final boolean useSearchFlag;

		private FindByKeyProxy(CatalogObjectMembers.FindByKeyOptions findByKey, CatalogRefType catalogType)
		{
			super(CatalogObjectMembers.findByKeyMethod(findByKey, catalogType));
			this.useSearchFlag = findByKey.useSearch;
		}

		public Object findByKey(CatalogObject object, Object[] args, IBslProcess process)
		{
			CatalogRef ref;

			try
			{
				// args[1] is read only when search is enabled, thanks to short-circuiting.
				// Example: with useSearchFlag false, findRef gets null even if a second argument
				// was passed. With it true and args[1] equal to Skipped.INSTANCE, findRef also
				// gets null.
				if (useSearchFlag && !args[1].equals(Skipped.INSTANCE))
				{
					ref = object.findRef(args[0], (CatalogRef)args[1]);
				}
				else
				{
					ref = object.findRef(args[0], null);
				}
			}
			catch (EntitySearchException e)
			{
				// Turns the engine's search exception into one the script can catch.
				throw new EntitySearchBslException(e);
			}
			// A missing match becomes script Undefined, not a Java null.
			return ref == null ? UndefinedG5Type.VALUE_INSTANCE : ref;
		}

		@Override
		public Object invoke(Object instance, Object[] arguments, IBslProcess process)
		{
			return findByKey((CatalogObject)instance, arguments, process);
		}
	}

	private static final class OwnerProperty extends CtToRtReadonlyMetaPropertyProxy<CatalogObject>
	{
		private final CatalogRefType catalogType;

		OwnerProperty(CatalogRefType catalogType)
		{
			super(CatalogObjectMembers.ownerProperty(catalogType.getCatalog().getSpec()));
			this.catalogType = catalogType;
		}

		public Object getOwner(CatalogObject object, IBslProcess process)
		{
			// Returns the reference type captured at construction; the object argument is not
			// consulted.
			return catalogType;
		}

		@Override
		public Object get(Object instance, IBslProcess process)
		{
			return getOwner((CatalogObject)instance, process);
		}
	}

	private static final class DataTypeProperty extends CtToRtReadonlyMetaPropertyProxy<CatalogObject>
	{
		private final CatalogDataType dataType;

		DataTypeProperty(CatalogDataType dataType)
		{
			super(CatalogObjectMembers.dataTypeProperty(dataType.getCatalog().getSpec()));
			this.dataType = dataType;
		}

		public Object getDataType(CatalogObject object, IBslProcess process)
		{
			// Like Owner, it returns the data type fixed at construction whatever instance is
			// passed.
			return this.dataType;
		}

		@Override
		public Object get(Object instance, IBslProcess process)
		{
			return getDataType((CatalogObject)instance, process);
		}
	}
}
