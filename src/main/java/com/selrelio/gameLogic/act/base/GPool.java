/*
 * Keeps one shared pool per class in a static map and builds pooled objects reflectively from a
 * no-arg constructor, public or not. The first get for a class creates its pool and prefills half
 * its capacity. With autoFree set, obtain records each handed-out object and free forgets it
 * again. That lets the static freeAll return every outstanding object of every pool at once.
 */
package com.selrelio.gameLogic.act.base;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;

import java.lang.reflect.Constructor;

public class GPool<T> extends Pool<T> {
	
	/**
	 * Registry shared by all pools, one entry per class, filled by the constructor.
	 */
	private static final ObjectMap<Class, GPool> typePools = new ObjectMap<Class, GPool>();
	
	private boolean autoFree = true;
	private int freeMin = 0;
	/**
	 * Objects obtained but not yet freed; only filled when autoFree is true, and shrunk by every
	 * free.
	 */
	Array<T> objectList = new Array<T>();
	private final Class<T> type;
	
	private GPool(RoleType type, boolean autoFree) {
		this(type.getClassType(), type.getPoolMaxSize(), autoFree);
	}
	
	private GPool(Class type, int freeMin, boolean autoFree) {
		super(freeMin, freeMin);
		this.freeMin = freeMin;
		this.type = type;
		this.autoFree = autoFree;
		 
		typePools.put(type, this);
		
		// 先创建 freeMin / 2 个空闲对象
		for(int i = 0; i < freeMin/2; i++) {
			// For freeMin 10 this makes 5 objects up front; type must already be assigned because
			// newObject reads it.
			free( newObject() );
		}
	}
	
	private void addToList(T object) {
		if(autoFree) {
			objectList.add(object);	
		}
	}
	
	public static void freeAll() {
		for(@SuppressWarnings("rawtypes")
		GPool pool : typePools.values()) {
			Array list = pool.objectList;
			// Walks backwards because each free removes the object from this same list.
			for(int i = list.size -1; i >= 0; --i) {
				pool.free( list.get(i) );
			}
		}
	}
	
	public static <T> GPool<T> get(RoleType<?> type) {
		return get(type.getClassType(), type.getPoolMaxSize(), false);
	}
	
	public static <T> GPool<T> get(RoleType<?> type, boolean autoFree) {
		return get(type.getClassType(), type.getPoolMaxSize(), autoFree);
	}
	
	public static <T> GPool<T> get(Class<?> type, int freeMin) {
		return get(type, freeMin, false);
	}
	
	@SuppressWarnings("unchecked")
	public static <T> GPool<T> get(Class<?> type, int freeMin, boolean autoFree) {
		// The first call fixes size and autoFree; later calls for the same class get that pool
		// whatever they pass.
		GPool pool = typePools.get(type);
		if(pool == null) {
			pool = new GPool<T>(type, freeMin, autoFree);
			typePools.put(type, pool);
		}
		return pool;
	}
	
	@Override
	public void free(T object) {
		
		if (object instanceof Actor) {
			Actor actor = (Actor)object;
			actor.clearActions();
			actor.clearListeners();
		}
		
		super.free(object);
		objectList.removeValue(object, true);
	}
	
	@Override
	protected T newObject() {
		
		T object = null;
		
		try {
			// Any failure here, including a non-public constructor, falls through to the explicit
			// constructor lookup; if there is no no-arg constructor at all, a RuntimeException
			// names the class.
			object = type.newInstance();
		} catch (Exception ex) {
			
			Constructor<T> constructor = null;
			// 尝试获取公共构造器
			try {
				constructor = type.getConstructor((Class[]) null);
			} catch (Exception e) {
				try {
					// 尝试获取自定义构造器
					constructor = type.getDeclaredConstructor((Class[]) null);	
					constructor.setAccessible(true);
						
				} catch (NoSuchMethodException e1) {
					throw new RuntimeException("Class cannot be created (missing no-arg constructor): " + type.getName());
				}
				
			}
			
			try {
				object = constructor.newInstance();
			} catch (Exception ex1) {
				throw new GdxRuntimeException("Unable to create new instance: " + type.getName(), ex1);
			}
		}
		return object;
	}

	@Override
	public T obtain() {
		// Keeps freeMin as the lowest free count seen at any obtain; 10 with 5 free becomes 5.
		freeMin = Math.min(getFree(), freeMin);
		T object = super.obtain();
		
		addToList(object);
		return object;
	}
}
