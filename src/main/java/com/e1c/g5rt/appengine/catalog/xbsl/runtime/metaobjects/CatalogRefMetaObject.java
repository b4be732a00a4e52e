/*
 * Runtime meta object for catalog references, built on the structural base that derives a
 * constructor, a string method and field properties from the layout through the factory hooks
 * overridden here. It adds Presentation and GetObject overrides backed by CatalogRuntimeService.
 * Errors from the constructor and from GetObject are turned into script exceptions. References
 * print as type and id joined by a colon.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects;

import com.e1c.g5.treesql.lang.execution.TreeSqlAccessDeniedException;
import com.e1c.g5rt.appengine.accesscontrol.api.xbsl.AccessDeniedBslException;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRefType;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogRuntimeService;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std.StandardMethods;
import com.e1c.g5rt.appengine.core.entity.common.EntityFields;
import com.e1c.g5rt.appengine.core.entity.xbsl.runtime.IMessageList;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.exceptions.FieldFacetsViolationsException;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException;
import com.e1c.g5rt.xbsl.api.proxy.BslMetaHelpers;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaMethodProxy;
import com.e1c.g5rt.xbsl.engine.corelib.CoreObjectMethods;
import com.e1c.g5rt.xbsl.engine.corelib.ReferenceMethods;
import com.e1c.g5rt.xbsl.engine.runtime.StructuralRuntimeMetaObject;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

import java.util.List;
import java.util.Set;

/**
 * Meta object for catalog reference type
 * Runtime-variant
 */
public final class CatalogRefMetaObject extends StructuralRuntimeMetaObject
{
	/**
	 * @param catalogType Entity Type
	 * @param layout Reference type structure layout
	 */
	public CatalogRefMetaObject(CatalogRefType catalogType, IStructureLayout layout)
	{
		super(catalogType, layout);

		addMethod(new PresentationProxy(catalogType));
		addMethod(new ObjectProxy(catalogType));

		// Both extra methods must be added before the member table is frozen.
		compactAndFreeze();
	}

	@Override
	protected <TYPE extends G5TypeSpec & IG5StructuralType> IMetaConstructor createConstructor(TYPE type,
			List<? extends IStructureLayout.ConstructorArg> arguments, Set<G5Annotation> annotations)
	{
		// The raw List cast lets the argument list pass to StructureConstructor despite the
		// differing generic bounds.
		return new StructuralRuntimeMetaObject.StructureConstructor(this, type, (List)arguments, annotations)
		{
			@Override
			public Object invoke(IG5Type type, Object[] arguments, IBslProcess process)
			{
				try
				{
					return super.invoke(type, arguments, process);
				}
				catch (FieldFacetsViolationsException e)
				{
					// Every facet violation is reported with the nil-UUID message whichever facet
					// failed; the original exception is kept as the cause.
					throw new IllegalArgumentBslException(
							IMessageList.Messages.cant_use_nil_uuid_in_reference_constructor(), e);
				}
			}
		};
	}

	@Override
	protected <TYPE extends G5TypeSpec & IG5StructuralType> IMetaMethod createStringMethod(TYPE type)
	{
		return new StringProxy((CatalogRefType)type);
	}

	@Override
	protected <TYPE extends G5TypeSpec & IG5StructuralType> IMetaProperty createProperty(TYPE type,
			IStructureLayout.Field field)
	{
		// The whole name collection must equal READONLY_FIELD_NAMES; such fields get a
		// FieldProperty with the extra true flag, and all others take the base behaviour.
		if (field.names().equals(EntityFields.READONLY_FIELD_NAMES))
		{
			return new StructuralRuntimeMetaObject.FieldProperty(this, type, field, true);
		}

		return super.createProperty(type, field);
	}

	private static final class PresentationProxy extends CtToRtMetaMethodProxy<CatalogRef>
	{
		PresentationProxy(CatalogRefType catalogType)
		{
			// The declared result is the catalog's data type or Undefined, which matches the
			// null-to-Undefined conversion in presentationOf.
			super(BslMetaHelpers.override(catalogType, StandardMethods.PRESENTATION,
					G5TypeSet.typeSetUndef(catalogType.getCatalog().getDataType())));
		}

		public Object presentationOf(CatalogRef self, Object[] args, IBslProcess process)
		{
			// args[0] must be a Boolean; it selects the full or the short presentation requested
			// from the service.
			boolean fullPresentation = (Boolean)args[0];

			// A null presentation from the service reaches the script as Undefined.
			return RuntimeMetaObject.nullToBslUndefined(process.getService(CatalogRuntimeService.class)
					.getPresentation(self, fullPresentation));
		}

		@Override
		public Object invoke(Object instance, Object[] arguments, IBslProcess process)
		{
			return presentationOf((CatalogRef)instance, arguments, process);
		}
	}

	private static final class ObjectProxy extends CtToRtMetaMethodProxy<CatalogRef>
	{
		ObjectProxy(CatalogRefType catalogType)
		{
			super(BslMetaHelpers.override(catalogType, ReferenceMethods.GET_OBJECT));
		}

		public Object getObject(CatalogRef self, Object[] args, IBslProcess process)
		{
			try
			{
				return process.getService(CatalogRuntimeService.class)
						.getObject(self);
			}
			catch (TreeSqlAccessDeniedException ex)
			{
				// Access denial from the query layer becomes a script-level access exception, so
				// callers can handle it in script code.
				throw new AccessDeniedBslException(ex);
			}
		}

		@Override
		public Object invoke(Object instance, Object[] arguments, IBslProcess process)
		{
			return getObject((CatalogRef)instance, arguments, process);
		}
	}

	private static final class StringProxy extends CtToRtMetaMethodProxy<CatalogRef>
	{
		StringProxy(CatalogRefType catalogType)
		{
			super(BslMetaHelpers.override(catalogType, CoreObjectMethods.TO_STRING));
		}

		public Object toStringValue(CatalogRef self, Object[] args, IBslProcess process)
		{
			// Both parts are rendered through the process, so a type rendered as "T" and an id
			// rendered as "42" give "T:42".
			return process.toString(self.getType()) + ":" + process.toString(self.getId());
		}


		@Override
		public Object invoke(Object instance, Object[] arguments, IBslProcess process)
		{
			return toStringValue((CatalogRef)instance, arguments, process);
		}
	}
}
