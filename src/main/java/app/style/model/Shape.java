package app.style.model;

/** The shape of a container style; ShapeDefaults.DEFAULT marks it unset. */
public interface Shape {
}
