/*
 * A circular worm segment: the head moves by its own speed and angle or falls under gravity, while
 * tail segments jump toward their leader each frame, and the collision circle is re-centred 25
 * units from the position after each move.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

import ru.torrazo.framework.DynamicGameObject;

public class WormPart extends DynamicGameObject{
    public boolean head = false;
    Circle circle;


    public WormPart(float x, float y, float width, float height)
    {
        super(x, y, width, height);
        circle = new Circle(x, y, 25);
    }



    /**
     * Covers the whole distance in one call, stopping 10 short of a head or 30 short of any other
     * part, so a leader 100 away means a 70-unit step; a leader closer than the gap makes the part
     * step backward.
     */
    public void updateTail(WormPart part)
    {
        Vector2 direction = part.position.sub(this.position);
        float length = direction.len();
        if (part.head)
        {
            length -= 10;
        }
        else
        {
            length -= 30;
        }
        this.angle = direction.angle();
        this.velocity.x = (float)(Math.cos((float) Math.toRadians(angle)) * length);
        this.velocity.y = (float)(Math.sin((float) Math.toRadians(angle)) * length);
        position.add(velocity.x, velocity.y);
        this.circle.x = this.position.x + 25;
        this.circle.y = this.position.y + 25;
    }

    public void updateHead(float deltaTime, float velocityHead, float angle, float GRAVITATION)
    {
        // Above 380 the head keeps the previous frame's step while gravity lowers it each frame;
        // otherwise the step is rebuilt from angle and speed scaled by deltaTime.
        if(position.y > 380)
        {
            accel.add(0, GRAVITATION * deltaTime);
            velocity.add(0, GRAVITATION * deltaTime);
            position.add(velocity.x, velocity.y);

        }
        else
        {
            velocity.x = (float) (Math.cos((float) Math.toRadians(angle)) * velocityHead * deltaTime);
            velocity.y = (float) (Math.sin((float) Math.toRadians(angle)) * velocityHead * deltaTime);

            accel.set(0,0);
            position.add(velocity.x, velocity.y);

        }
        if (position.x < -50)position.x = -50;
        if (position.x > 4480)position.x = 4480;
        if (position.y < -450)position.y = -450;
        this.circle.x = this.position.x + 25;
        this.circle.y = this.position.y + 25;



    }

    /**
     * Copies motion, position, head flag and angle but not the circle, which is all updateTail
     * reads from its leader.
     */
    @Override
    public WormPart clone()
    {
        WormPart wormPart = new WormPart(0f, 0f, 32f, 32f);
        wormPart.velocity.x = this.velocity.x;
        wormPart.velocity.y = this.velocity.y;
        wormPart.position.x = this.position.x;
        wormPart.position.y = this.position.y;
        wormPart.head = this.head;
        wormPart.angle = this.angle;
        return wormPart;
    }
}
