/*
 * Defines the extension fields that attach extra values to the metadata proto messages and
 * registers them in one place. A static block builds each field through ExtensionFactory against
 * the default instance of the message it extends. registerAllExtensions then adds all twelve
 * fields to the ExtensionRegistry the caller passes in, so a registry only holds these fields
 * after that call has run on it.
 */
package metadata.proto;

import protos.AnnotationHolderProto;
import protos.AnnotationProto;
import protos.ClassProto;
import protos.ConstructorProto;
import protos.EnumProto;
import protos.FunctionProto;
import protos.OptionsProto;
import protos.PackageProto;
import protos.SealedProto;
import protos.TypeAliasProto;
import protos.TypeParameterProto;

import data.bytes.ExtensionFactory;
import data.bytes.ExtensionField;
import data.bytes.ExtensionRegistry;
import data.bytes.FieldType;
import data.bytes.MessageFieldType;

public abstract class Extensions {
    public static final ExtensionField annotationList;
    public static final ExtensionField constructorList;
    public static final ExtensionField enumEntryList;
    public static final ExtensionField enumList;
    public static final ExtensionField functionList;
    /**
     * The only INT32 field; it extends OptionsProto as a singular value under number 151.
     */
    public static final ExtensionField intOption = ExtensionFactory.singular(OptionsProto.DEFAULT_INSTANCE, 0, null, 151, FieldType.INT32, Integer.class);
    public static final ExtensionField packageList;
    public static final ExtensionField propertyList;
    public static final ExtensionField requirementList;
    public static final ExtensionField sealedClassList;
    public static final ExtensionField typeAliasList;
    public static final ExtensionField typeParameterList;

    static {
        ConstructorProto constructorProto = ConstructorProto.DEFAULT_INSTANCE;
        AnnotationProto annotationProto = AnnotationProto.DEFAULT_INSTANCE;
        MessageFieldType messageType = FieldType.MESSAGE;
        // Most list fields carry repeated AnnotationProto messages under the same number 150,
        // which works because each one extends a different containing message.
        constructorList = ExtensionFactory.repeated(constructorProto, annotationProto, 150, messageType, AnnotationProto.class);
        functionList = ExtensionFactory.repeated(FunctionProto.DEFAULT_INSTANCE, annotationProto, 150, messageType, AnnotationProto.class);
        typeAliasList = ExtensionFactory.repeated(TypeAliasProto.DEFAULT_INSTANCE, annotationProto, 150, messageType, AnnotationProto.class);
        ClassProto classProto = ClassProto.DEFAULT_INSTANCE;
        // propertyList, requirementList and enumEntryList all extend ClassProto, so they need
        // distinct numbers: 150, 152 and 153.
        propertyList = ExtensionFactory.repeated(classProto, annotationProto, 150, messageType, AnnotationProto.class);
        requirementList = ExtensionFactory.repeated(classProto, annotationProto, 152, messageType, AnnotationProto.class);
        enumEntryList = ExtensionFactory.repeated(classProto, annotationProto, 153, messageType, AnnotationProto.class);
        // The one message field built with singular: it holds a TypeParameterProto on ClassProto,
        // passes that type's default instance twice, and takes 151, the number not used by the
        // annotation lists on ClassProto.
        typeParameterList = ExtensionFactory.singular(classProto, TypeParameterProto.DEFAULT_INSTANCE, TypeParameterProto.DEFAULT_INSTANCE, 151, messageType, TypeParameterProto.class);
        packageList = ExtensionFactory.repeated(PackageProto.DEFAULT_INSTANCE, annotationProto, 150, messageType, AnnotationProto.class);
        annotationList = ExtensionFactory.repeated(AnnotationHolderProto.DEFAULT_INSTANCE, annotationProto, 150, messageType, AnnotationProto.class);
        enumList = ExtensionFactory.repeated(EnumProto.DEFAULT_INSTANCE, annotationProto, 150, messageType, AnnotationProto.class);
        sealedClassList = ExtensionFactory.repeated(SealedProto.DEFAULT_INSTANCE, annotationProto, 150, messageType, AnnotationProto.class);
    }

    /**
     * Adds each of the twelve fields declared above exactly once per call.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registry.add(intOption);
        registry.add(constructorList);
        registry.add(functionList);
        registry.add(typeAliasList);
        registry.add(propertyList);
        registry.add(requirementList);
        registry.add(enumEntryList);
        registry.add(typeParameterList);
        registry.add(packageList);
        registry.add(annotationList);
        registry.add(enumList);
        registry.add(sealedClassList);
    }
}
